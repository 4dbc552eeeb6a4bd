package app.resources5;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorSecondary = R.color.colorSecondary;
}
