package debugresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DebugColors {
    public static final int CHANGED = R.color.CHANGED;
    public static final int DEFAULT = R.color.DEFAULT;
}
