package bottombar;

/** Ids of the bottom tabs' menu items, in bar order; the same ids MainActivity selects. */
public final class TabId {
    public static final int chatTab = R.id.menuSupport;
    public static final int fifthTab = R.id.menuProfile;
    public static final int firstTab = R.id.menuSearch;
    public static final int fourthTab = R.id.menuOrders;
    public static final int hotelsTab = R.id.menuHotels;
}
