package app.res2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ResourceIds {
    public static final int seat_selection_fragment_container = R.id.seat_selection_fragment_container;
}
