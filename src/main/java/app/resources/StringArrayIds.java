package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringArrayIds {
    public static final int cabin_names = R.array.cabin_names;
    public static final int seat_names = R.array.seat_names;
}
