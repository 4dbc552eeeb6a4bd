package app.ids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorIds {
    public static final int clickable_text = R.color.clickable_text;
    public static final int default_text = R.color.default_text;
}
