package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryStrings {
    public static final int carAndSeats = R.string.carAndSeats;
    public static final int extraNote = R.string.extraNote;
    public static final int trainNumber = R.string.trainNumber;
}
