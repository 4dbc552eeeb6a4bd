package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorResources {
    public static final int cardBackground = R.color.cardBackground;
    public static final int titleSuffix = R.color.titleSuffix;
}
