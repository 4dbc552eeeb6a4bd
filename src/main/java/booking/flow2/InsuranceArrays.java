package booking.flow2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class InsuranceArrays {
    public static final int cabin_class_small = R.array.cabin_class_small;
    public static final int seat_position_small = R.array.seat_position_small;
}
