package itinerary.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryLayouts {
    public static final int OTHER_ROW = R.layout.OTHER_ROW;
    public static final int SIMPLE_ROW = R.layout.SIMPLE_ROW;
    public static final int fragment = R.layout.fragment;
}
