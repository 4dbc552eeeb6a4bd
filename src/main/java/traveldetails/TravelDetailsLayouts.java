/*
 * Holds the layout resource ids of the travel-details screens as int constants, each equal to the
 * R.layout entry spelled the same way, so the adapters and views read their layouts through this
 * class.
 */
package traveldetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class TravelDetailsLayouts {
    /**
     * This upper-case field and item_passenger_available_baggage_selector below differ only in
     * case, yet they are two separate fields bound to two separate R.layout entries.
     */
    public static final int ITEM_PASSENGER_AVAILABLE_BAGGAGE_SELECTOR = R.layout.ITEM_PASSENGER_AVAILABLE_BAGGAGE_SELECTOR;
    public static final int availableBaggageItem = R.layout.availableBaggageItem;
    public static final int fragment_baggage_selection = R.layout.fragment_baggage_selection;
    /**
     * The item_ names follow resource file spelling, while camel-case names such as
     * availableBaggageItem match R.layout entries spelled that way; a field compiles only while
     * its R.layout entry exists.
     */
    public static final int item_air_segment = R.layout.item_air_segment;
    public static final int item_air_tariff = R.layout.item_air_tariff;
    public static final int item_details_title = R.layout.item_details_title;
    public static final int item_passenger_available_baggage_selector = R.layout.item_passenger_available_baggage_selector;
    public static final int item_passenger_reserved_baggage_selector = R.layout.item_passenger_reserved_baggage_selector;
    public static final int item_railway_empty_passenger = R.layout.item_railway_empty_passenger;
    public static final int item_railway_passenger_adult = R.layout.item_railway_passenger_adult;
    public static final int item_railway_passenger_child_without_place = R.layout.item_railway_passenger_child_without_place;
    public static final int item_railway_passenger_error_place = R.layout.item_railway_passenger_error_place;
    public static final int item_railway_passenger_with_empty_place = R.layout.item_railway_passenger_with_empty_place;
    public static final int item_railway_segment = R.layout.item_railway_segment;
    public static final int item_scrolling_air_tariff = R.layout.item_scrolling_air_tariff;
    public static final int reservedBaggageItem = R.layout.reservedBaggageItem;
    public static final int viewAviaBaggage = R.layout.viewAviaBaggage;
    public static final int viewRailwaySegment = R.layout.viewRailwaySegment;
}
