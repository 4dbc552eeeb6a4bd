/*
 * Mirrors layout ids from R.layout as constants, each named after its resource, so code can reach
 * them through this class. Each value is whatever id the build gives that resource, so renaming a
 * layout file breaks its line here until the name follows.
 */
package app.ids2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class FragmentLayouts {
    /**
     * ACTUAL_ORDERS and fragmentActualOrders are two separate layout resources with separate ids.
     */
    public static final int ACTUAL_ORDERS = R.layout.ACTUAL_ORDERS;
    public static final int airline = R.layout.airline;
    public static final int fragmentActualOrders = R.layout.fragmentActualOrders;
    public static final int fragmentAllOrders = R.layout.fragmentAllOrders;
    public static final int fragmentArchivedOrders = R.layout.fragmentArchivedOrders;
    public static final int fragmentMyOrdersItem = R.layout.fragmentMyOrdersItem;
    /**
     * Item layouts sit beside whole fragment layouts here, and the prefix is just part of each
     * resource name.
     */
    public static final int itemChangesInfoCard = R.layout.itemChangesInfoCard;
    public static final int itemRailwayStub = R.layout.itemRailwayStub;
    public static final int itemTicketNotificationSwitcher = R.layout.itemTicketNotificationSwitcher;
    /**
     * notification and the other unprefixed names are layout resources too, not strings or view
     * ids.
     */
    public static final int notification = R.layout.notification;
    public static final int orderDirectionLayout = R.layout.orderDirectionLayout;
    public static final int orderDirectionType = R.layout.orderDirectionType;
    public static final int orderDirections = R.layout.orderDirections;
    public static final int orderItemType = R.layout.orderItemType;
    public static final int viewOrderDirection = R.layout.viewOrderDirection;
}
