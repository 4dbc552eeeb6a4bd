package app.res.values;

/**
 * Allows to access used id's for views
 */
public final class ViewIds {
    /**
     * Read from R.id, so these follow the generated view ids.
     */
    public static final int titleViewId = R.id.title;
    public static final int subtitleViewId = R.id.subtitle;
    public static final int iconViewId = R.id.icon;
}
