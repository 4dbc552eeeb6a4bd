package itinerary.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryColors {
    public static final int iconColor = R.color.iconColor;
}
