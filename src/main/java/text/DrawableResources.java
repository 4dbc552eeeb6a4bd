package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableResources {
    public static final int p = R.drawable.p;
}
