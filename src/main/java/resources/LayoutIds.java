/*
 * Re-exports layout ids from this package's R class as constants. Their names follow each layout
 * resource's own name, which is why camelCase and snake_case are mixed. Renaming or removing a
 * layout makes its line here stop compiling, so both must change together. The group covers a
 * screen, baggage and online registration items, payment screens and details, citizen search, the
 * smart information screen and the refund screens.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int activityDaltenex = R.layout.activityDaltenex;
    public static final int block_payment_method_title = R.layout.block_payment_method_title;
    /**
     * Four baggage item layouts, one each for the not specified, per passenger, specified and
     * unavailable cases.
     */
    public static final int cyrovia_item_not_specified_baggage = R.layout.cyrovia_item_not_specified_baggage;
    public static final int cyrovia_item_passenger_baggage = R.layout.cyrovia_item_passenger_baggage;
    public static final int cyrovia_item_specified_baggage = R.layout.cyrovia_item_specified_baggage;
    public static final int cyrovia_item_summary_segment = R.layout.cyrovia_item_summary_segment;
    public static final int cyrovia_item_unavailable_baggage = R.layout.cyrovia_item_unavailable_baggage;
    public static final int cyrovia_online_reg_info_view = R.layout.cyrovia_online_reg_info_view;
    public static final int cyrovia_seats_selection_summary_header = R.layout.cyrovia_seats_selection_summary_header;
    public static final int cyrovia_selectable_view = R.layout.cyrovia_selectable_view;
    public static final int dialog_how_select_document = R.layout.dialog_how_select_document;
    public static final int fragment_citizen_search = R.layout.fragment_citizen_search;
    public static final int fragment_information_smart = R.layout.fragment_information_smart;
    public static final int fragment_payment = R.layout.fragment_payment;
    public static final int item_choose_payment_type = R.layout.item_choose_payment_type;
    public static final int item_complete_price_info = R.layout.item_complete_price_info;
    public static final int item_cyrovia_baggage_info = R.layout.item_cyrovia_baggage_info;
    public static final int item_cyrovia_online_reg_info = R.layout.item_cyrovia_online_reg_info;
    public static final int item_payment_details_meal = R.layout.item_payment_details_meal;
    /**
     * This is a separate layout from layout_bottom_payment_details_railway_segment below, even
     * though the two share the segment name.
     */
    public static final int item_payment_details_railway_segment = R.layout.item_payment_details_railway_segment;
    public static final int item_step2_additional_services_spacing = R.layout.item_step2_additional_services_spacing;
    public static final int item_total_payment_details_info_price = R.layout.item_total_payment_details_info_price;
    /**
     * Four bottom payment details segment layouts, one each for an additional service, an air leg,
     * a discount and a railway leg.
     */
    public static final int layout_bottom_payment_details_additional_service_segment = R.layout.layout_bottom_payment_details_additional_service_segment;
    public static final int layout_bottom_payment_details_air_segment = R.layout.layout_bottom_payment_details_air_segment;
    public static final int layout_bottom_payment_details_discount_segment = R.layout.layout_bottom_payment_details_discount_segment;
    public static final int layout_bottom_payment_details_railway_segment = R.layout.layout_bottom_payment_details_railway_segment;
    public static final int orderFlightInfo = R.layout.orderFlightInfo;
    /**
     * Refund layouts for the result, the seat cancel sheet, the spinner hint, the ticket count and
     * the void screen.
     */
    public static final int refundResultFragment = R.layout.refundResultFragment;
    public static final int refundSheetCancelSeats = R.layout.refundSheetCancelSeats;
    public static final int refundSpinnerHint = R.layout.refundSpinnerHint;
    public static final int refundTicketCount = R.layout.refundTicketCount;
    public static final int refundVoidFragment = R.layout.refundVoidFragment;
    public static final int viewTelmeRoSelector = R.layout.viewTelmeRoSelector;
}
