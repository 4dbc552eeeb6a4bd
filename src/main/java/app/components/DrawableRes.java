package app.components;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableRes {
    public static final int ICON_ARROW_END = R.drawable.ICON_ARROW_END;
    public static final int ICON_BUS = R.drawable.ICON_BUS;
    public static final int ICON_PIN = R.drawable.ICON_PIN;
    public static final int ICON_PLANE = R.drawable.ICON_PLANE;
    public static final int ICON_TRAIN = R.drawable.ICON_TRAIN;
    public static final int locationFromIcon = R.drawable.locationFromIcon;
    public static final int locationToIcon = R.drawable.locationToIcon;
}
