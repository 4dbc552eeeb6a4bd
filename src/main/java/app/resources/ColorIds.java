package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int cardBackground = R.color.cardBackground;
}
