package booking.flow2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ArrayIds {
    public static final int CABIN_ITEMS = R.array.CABIN_ITEMS;
    public static final int PLACE_ITEMS = R.array.PLACE_ITEMS;
}
