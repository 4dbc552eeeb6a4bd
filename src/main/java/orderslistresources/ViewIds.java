/*
 * Re-exports the orders tab's view ids from R.id as int fields under identical names. The tab,
 * list and railway row code read these fields when they look up their views.
 */
package orderslistresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    /**
     * Every field copies the R.id entry of the same name when the class initialises, so renaming a
     * view id means renaming its field here too.
     */
    public static final int appBarLayout = R.id.appBarLayout;
    public static final int contentLayout = R.id.contentLayout;
    public static final int emptyTextView = R.id.emptyTextView;
    public static final int myOrdersContentLayout = R.id.myOrdersContentLayout;
    public static final int myOrdersStatusView = R.id.myOrdersStatusView;
    public static final int myOrdersTitleView = R.id.myOrdersTitleView;
    public static final int railwayActionButton = R.id.railwayActionButton;
    public static final int railwayArrivalView = R.id.railwayArrivalView;
    public static final int railwayDepartureView = R.id.railwayDepartureView;
    public static final int railwayIconView = R.id.railwayIconView;
    public static final int railwayTitleView = R.id.railwayTitleView;
    public static final int recyclerView = R.id.recyclerView;
    public static final int retryButton = R.id.retryButton;
    public static final int swipeRefreshLayout = R.id.swipeRefreshLayout;
    public static final int tabLayout = R.id.tabLayout;
    public static final int viewPager = R.id.viewPager;
}
