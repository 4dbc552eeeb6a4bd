package app.ids2;

public final class StringIds {
    /**
     * Compile-time constants: callers inline these values, so changing one requires callers to be
     * rebuilt.
     */
    public static final int stringA = 2131100616;
    public static final int stringB = 2131100636;
    public static final int stringC = 2131100649;
    public static final int stringD = 2131100650;
}
