package itinerary;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DeviceInfo {
    public static final int itinerary_item_flight_type = R.layout.itinerary_item_flight_type;
    public static final int itinerary_item_railway_carriage_type = R.layout.itinerary_item_railway_carriage_type;
    public static final int itinerary_item_railway_carriage_types = R.layout.itinerary_item_railway_carriage_types;
    public static final int itinerary_item_train = R.layout.itinerary_item_train;
}
