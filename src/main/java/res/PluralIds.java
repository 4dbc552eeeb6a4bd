package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PluralIds {
    public static final int priceForPassengers = R.plurals.priceForPassengers;
    public static final int priceForSeats = R.plurals.priceForSeats;
}
