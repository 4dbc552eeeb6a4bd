/*
 * Exposes sixteen dimension resource ids as static int constants copied from the R.dimen fields of
 * the same names. They are ids, not sizes, so callers convert them with
 * Resources.getDimensionPixelSize or a similar call.
 */
package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DimenRes {
    public static final int anchorOffset = R.dimen.anchorOffset;
    public static final int borderWidth = R.dimen.borderWidth;
    public static final int cornerRadius = R.dimen.cornerRadius;
    public static final int dividerSpacing = R.dimen.dividerSpacing;
    public static final int horizontalSpacing = R.dimen.horizontalSpacing;
    public static final int iconPadding = R.dimen.iconPadding;
    public static final int iconSize = R.dimen.iconSize;
    public static final int icon_spacing = R.dimen.icon_spacing;
    public static final int listDividerPadding = R.dimen.listDividerPadding;
    /**
     * loader_size_default and loader_size_secondary are two separate sizes; the code using them
     * chooses which applies.
     */
    public static final int loader_size_default = R.dimen.loader_size_default;
    public static final int loader_size_secondary = R.dimen.loader_size_secondary;
    public static final int segmented_corner_radius = R.dimen.segmented_corner_radius;
    public static final int startPadding = R.dimen.startPadding;
    /**
     * toastOffsetHigh and toastOffsetLow are separate dimensions; a caller picks one.
     */
    public static final int toastOffsetHigh = R.dimen.toastOffsetHigh;
    public static final int toastOffsetLow = R.dimen.toastOffsetLow;
    public static final int verticalPadding = R.dimen.verticalPadding;
}
