package app.ids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int item_payment_details_air_segment = R.layout.item_payment_details_air_segment;
    public static final int item_payment_details_info_price = R.layout.item_payment_details_info_price;
}
