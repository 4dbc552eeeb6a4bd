package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class IconRes {
    public static final int airplane = R.drawable.airplane;
    public static final int train = R.drawable.train;
}
