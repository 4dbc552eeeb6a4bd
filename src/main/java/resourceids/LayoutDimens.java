package resourceids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutDimens {
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int elevation = R.dimen.elevation;
}
