/*
 * Mirrors thirty-six R.id entries under their R names, sorted alphabetically; the prefixes sort
 * them into discount, meal, price info, railway and segment ids. Each field reads R.id by name, so
 * an id that disappears from R breaks compilation here.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentViewIds {
    public static final int discount_divider_view = R.id.discount_divider_view;
    /**
     * The eight discount text ids (first to seventh, and last) are sorted by spelling rather than
     * by number, giving fifth, first, fourth, last and so on, so a new ordinal goes in by its
     * spelling.
     */
    public static final int discount_fifth_text = R.id.discount_fifth_text;
    public static final int discount_first_text = R.id.discount_first_text;
    public static final int discount_fourth_text = R.id.discount_fourth_text;
    public static final int discount_last_text = R.id.discount_last_text;
    public static final int discount_second_text = R.id.discount_second_text;
    public static final int discount_seventh_text = R.id.discount_seventh_text;
    public static final int discount_sixth_text = R.id.discount_sixth_text;
    public static final int discount_third_text = R.id.discount_third_text;
    public static final int meal_first_text = R.id.meal_first_text;
    public static final int meal_second_text = R.id.meal_second_text;
    public static final int price_info_divider_view = R.id.price_info_divider_view;
    /**
     * price_info_shimmer_layout is an R.id entry, so it names a view inside some layout, not a
     * layout resource.
     */
    public static final int price_info_shimmer_layout = R.id.price_info_shimmer_layout;
    public static final int price_info_title_text = R.id.price_info_title_text;
    public static final int price_info_value_text = R.id.price_info_value_text;
    /**
     * Eighteen railway ids follow; extra_text and extra_two_text, and first_tag_label and
     * second_tag_label, are distinct entries with distinct ints.
     */
    public static final int railway_arrival_text = R.id.railway_arrival_text;
    public static final int railway_card_view = R.id.railway_card_view;
    public static final int railway_class_text = R.id.railway_class_text;
    public static final int railway_detail_text = R.id.railway_detail_text;
    public static final int railway_details_layout = R.id.railway_details_layout;
    public static final int railway_duration_text = R.id.railway_duration_text;
    public static final int railway_extra_text = R.id.railway_extra_text;
    public static final int railway_extra_two_text = R.id.railway_extra_two_text;
    public static final int railway_first_tag_label = R.id.railway_first_tag_label;
    public static final int railway_header_text = R.id.railway_header_text;
    public static final int railway_note_text = R.id.railway_note_text;
    public static final int railway_number_text = R.id.railway_number_text;
    public static final int railway_price_text = R.id.railway_price_text;
    public static final int railway_seat_text = R.id.railway_seat_text;
    public static final int railway_second_tag_label = R.id.railway_second_tag_label;
    public static final int railway_station_text = R.id.railway_station_text;
    public static final int railway_time_text = R.id.railway_time_text;
    public static final int railway_train_text = R.id.railway_train_text;
    /**
     * segment_price_info and segment_recycler_view are R.id entries like every field here, so they
     * refer to views, not layouts.
     */
    public static final int segment_header_text = R.id.segment_header_text;
    public static final int segment_price_info = R.id.segment_price_info;
    public static final int segment_recycler_view = R.id.segment_recycler_view;
}
