package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PluralResourceIds {
    public static final int passengersPlural = R.plurals.passengersPlural;
    public static final int seatsLeftPlural = R.plurals.seatsLeftPlural;
}
