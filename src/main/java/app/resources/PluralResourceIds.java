package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PluralResourceIds {
    public static final int days = R.plurals.days;
    public static final int price_for_count = R.plurals.price_for_count;
}
