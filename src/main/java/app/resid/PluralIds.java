package app.resid;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PluralIds {
    public static final int passengers = R.plurals.passengers;
}
