package orderslist;

/** Ids of the app's resources, under the names the code reads them by. */
public final class OrderListIds {
    public static final int iconView = R.id.iconView;
    public static final int priceView = R.id.priceView;
    public static final int titleView = R.id.titleView;
}
