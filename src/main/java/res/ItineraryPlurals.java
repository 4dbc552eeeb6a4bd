package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryPlurals {
    public static final int transitCities = R.plurals.transitCities;
}
