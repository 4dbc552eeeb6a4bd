/*
 * Re-exports the complete-order and issuing-payment layout ids from R.layout under identical
 * names, as int fields the order screens read.
 */
package orderresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class OrderLayoutIds {
    /**
     * Each field copies its R.layout value when the class initialises. The names match R one for
     * one, so renaming a layout means renaming the field here as well.
     */
    public static final int item_complete_order_price_info = R.layout.item_complete_order_price_info;
    public static final int item_complete_order_spacing = R.layout.item_complete_order_spacing;
    public static final int item_complete_order_trip_subtitle = R.layout.item_complete_order_trip_subtitle;
    public static final int item_complete_order_trip_title = R.layout.item_complete_order_trip_title;
    public static final int item_issuing_payment_details_segment = R.layout.item_issuing_payment_details_segment;
    public static final int view_complete_order_payment_details = R.layout.view_complete_order_payment_details;
    public static final int view_issuing_order_payment_details = R.layout.view_issuing_order_payment_details;
}
