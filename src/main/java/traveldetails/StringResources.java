package traveldetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringResources {
    public static final int PASSENGER_NUMBER = R.string.PASSENGER_NUMBER;
}
