package text;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DrawableRes {
    public static final int pager_indicator_item = R.drawable.pager_indicator_item;
}
