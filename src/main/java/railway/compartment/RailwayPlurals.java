package railway.compartment;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RailwayPlurals {
    public static final int seatsLeft = R.plurals.seatsLeft;
}
