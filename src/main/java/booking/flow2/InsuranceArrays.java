package booking.flow2;

/** Ids of the app's resources, under the names the code reads them by: the cabin and seat-position labels, entry N naming enum constant N. */
public final class InsuranceArrays {
    public static final int cabin_class_small = R.array.CABIN_ITEMS;
    public static final int seat_position_small = R.array.PLACE_ITEMS;
}
