package orderslist;

/** Ids of the app's resources, under the names the code reads them by. */
public final class OrderListLayouts {
    public static final int itemBrokenOrder = R.layout.itemBrokenOrder;
}
