package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Colors {
    public static final int expandIndicatorTint = R.color.expandIndicatorTint;
    public static final int flagBackground = R.color.flagBackground;
    public static final int iconTint = R.color.iconTint;
}
