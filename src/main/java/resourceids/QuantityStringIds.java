package resourceids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class QuantityStringIds {
    public static final int guests = R.plurals.guests;
    public static final int rooms = R.plurals.rooms;
}
