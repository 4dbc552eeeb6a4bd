package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Colors {
    public static final int iconTint = R.color.iconTint;
}
