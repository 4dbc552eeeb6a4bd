package app.core.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringResources {
    public static final int passengerWithNumber = R.string.passengerWithNumber;
}
