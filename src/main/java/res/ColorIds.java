package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int error = R.color.error;
    public static final int regular = R.color.regular;
}
