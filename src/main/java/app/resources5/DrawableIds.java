package app.resources5;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableIds {
    public static final int iconLimited = R.drawable.iconLimited;
    public static final int iconPriceChange = R.drawable.iconPriceChange;
    public static final int iconUnbounded = R.drawable.iconUnbounded;
    public static final int iconUnspecified = R.drawable.iconUnspecified;
}
