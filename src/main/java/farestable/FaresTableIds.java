package farestable;

/** Ids of the app's resources, under the names the code reads them by. */
public final class FaresTableIds {
    public static final int loader = R.id.loader;
    public static final int primaryText = R.id.primaryText;
    public static final int secondaryText = R.id.secondaryText;
    public static final int table = R.id.table;
    public static final int titleView = R.id.titleView;
    public static final int toolbar = R.id.toolbar;
}
