package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorRes {
    public static final int active = R.color.active;
    public static final int inactive = R.color.inactive;
}
