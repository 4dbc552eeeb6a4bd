package itinerary.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryColors {
    public static final int ACCENT = R.color.ACCENT;
    public static final int CHANGE_INFO = R.color.CHANGE_INFO;
}
