package itinerary.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryIcons {
    public static final int planeIcon = R.drawable.planeIcon;
}
