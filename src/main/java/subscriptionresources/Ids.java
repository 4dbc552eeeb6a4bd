/*
 * Holds nineteen view ids as static int constants copied from the R.id fields of the same names,
 * so code in this package can name the views through Ids.
 */
package subscriptionresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    /**
     * Renaming a view id in a layout means renaming the matching field here, or its initializer no
     * longer compiles.
     */
    public static final int appBar = R.id.appBar;
    public static final int arrow = R.id.arrow;
    public static final int container = R.id.container;
    public static final int emptyPage = R.id.emptyPage;
    public static final int icon = R.id.icon;
    public static final int itemContainer = R.id.itemContainer;
    public static final int loader = R.id.loader;
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int subtitle = R.id.subtitle;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int toolbar = R.id.toolbar;
    public static final int widgetInfo = R.id.widgetInfo;
    /**
     * From cancelEditing on, the constants are not in alphabetical order; their order has no
     * effect on their values.
     */
    public static final int cancelEditing = R.id.cancelEditing;
    public static final int bottomView = R.id.bottomView;
    public static final int deleteButton = R.id.deleteButton;
    public static final int deleteSubscriptionContainer = R.id.deleteSubscriptionContainer;
    public static final int favouriteButton = R.id.favouriteButton;
}
