package bravarel;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SortVariantStrings {
    public static final int ARRIVAL_TIME = R.string.ARRIVAL_TIME;
    public static final int CARRIER_NAME = R.string.CARRIER_NAME;
    public static final int CARRIER_NAME_DESC = R.string.CARRIER_NAME_DESC;
    public static final int DEPARTURE_TIME = R.string.DEPARTURE_TIME;
    public static final int PRICE = R.string.PRICE;
    public static final int TRANSFERS_COUNT = R.string.TRANSFERS_COUNT;
    public static final int TRAVEL_TIME = R.string.TRAVEL_TIME;
    public static final int title = R.string.title;
}
