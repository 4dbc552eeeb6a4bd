/*
 * Re-exports sixteen string resource ids under the names the itinerary code reads them by. Eleven
 * use upper-case names, for the change, route, transfer and visa notices. Five use camel-case
 * names, for the baggage, choice and price texts.
 */
package itinerary.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItineraryStrings {
    /**
     * Each constant is the R.string id, not the text; getting the text needs a Resources or
     * Context lookup.
     */
    public static final int AIRPORT_CHANGE = R.string.AIRPORT_CHANGE;
    public static final int CHANGE_ROUTE = R.string.CHANGE_ROUTE;
    public static final int CHANGE_TRANSPORT = R.string.CHANGE_TRANSPORT;
    public static final int DIRECTION_TITLE = R.string.DIRECTION_TITLE;
    public static final int FROM_CITY = R.string.FROM_CITY;
    public static final int NIGHT_CHANGE = R.string.NIGHT_CHANGE;
    public static final int NIGHT_FLIGHT = R.string.NIGHT_FLIGHT;
    public static final int NO_TRANSFERS = R.string.NO_TRANSFERS;
    public static final int RAILWAY_CHANGE = R.string.RAILWAY_CHANGE;
    public static final int SMART_SPLIT = R.string.SMART_SPLIT;
    public static final int TRANSIT_VISA = R.string.TRANSIT_VISA;
    public static final int baggageTitle = R.string.baggageTitle;
    public static final int baggageWeightFormat = R.string.baggageWeightFormat;
    public static final int chooseTitle = R.string.chooseTitle;
    public static final int priceButtonFormat = R.string.priceButtonFormat;
    public static final int upsaleDiffPriceFormat = R.string.upsaleDiffPriceFormat;
}
