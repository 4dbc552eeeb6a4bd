package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ArrayResourceIds {
    public static final int cabinOptions = R.array.cabinOptions;
    public static final int firstOptions = R.array.firstOptions;
    public static final int seatOptions = R.array.seatOptions;
    public static final int secondOptions = R.array.secondOptions;
}
