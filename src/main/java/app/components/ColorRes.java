package app.components;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorRes {
    public static final int HIGHLIGHT = R.color.HIGHLIGHT;
}
