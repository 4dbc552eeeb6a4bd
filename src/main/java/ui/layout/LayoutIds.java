package ui.layout;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int groupTitle = R.layout.item_payment_details_additional_service_subtitle;
    public static final int priceInfo = R.layout.item_payment_details_info_price;
    public static final int spacing = R.layout.item_step2_additional_services_spacing;
    public static final int totalPrice = R.layout.item_total_payment_details_info_price;
}
