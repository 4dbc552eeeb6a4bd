package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItemLayouts {
    public static final int issuingPaymentDetailsSegment = R.layout.item_issuing_payment_details_segment;
    public static final int priceInfo = R.layout.item_complete_order_price_info;
    public static final int spacing = R.layout.item_complete_order_spacing;
    public static final int tripSubtitle = R.layout.item_complete_order_trip_subtitle;
    public static final int tripTitle = R.layout.item_complete_order_trip_title;
}
