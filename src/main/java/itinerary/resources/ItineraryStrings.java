package itinerary.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryStrings {
    public static final int carrierWithOperator = R.string.carrierWithOperator;
    public static final int flightNumberLabel = R.string.flightNumberLabel;
}
