package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class AppColors {
    public static final int close_icon_tint = R.color.close_icon_tint;
}
