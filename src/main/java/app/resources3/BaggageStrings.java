/*
 * Copies each string id listed here into a named int constant taken from R.string, so a renamed
 * resource fails to compile here. The names mix camelCase with the underscored
 * cyrovia_baggage_data ones, each spelled as its resource is.
 */
package app.resources3;

/** Ids of the app's resources, under the names the code reads them by. */
public final class BaggageStrings {
    public static final int and = R.string.and;
    public static final int baggagePriceFormat = R.string.baggagePriceFormat;
    public static final int buyAction = R.string.buyAction;
    public static final int cyrovia_baggage_data_book_passenger_name = R.string.cyrovia_baggage_data_book_passenger_name;
    /**
     * The three status ids keep the underscored resource names, so code choosing a status text
     * must use this spelling, not a camelCase one.
     */
    public static final int cyrovia_baggage_data_status_completed = R.string.cyrovia_baggage_data_status_completed;
    public static final int cyrovia_baggage_data_status_failed = R.string.cyrovia_baggage_data_status_failed;
    public static final int cyrovia_baggage_data_status_pending = R.string.cyrovia_baggage_data_status_pending;
    public static final int dimensions = R.string.dimensions;
    public static final int error = R.string.error;
    public static final int header = R.string.header;
    public static final int kilogram = R.string.kilogram;
    public static final int maxSum = R.string.maxSum;
    public static final int noBags = R.string.noBags;
    public static final int occupiedAction = R.string.occupiedAction;
    public static final int passengerSeatFormat = R.string.passengerSeatFormat;
    public static final int paymentError = R.string.paymentError;
    /**
     * place and places are two separate string ids, not a plurals resource, so picking singular or
     * plural is left to the caller.
     */
    public static final int place = R.string.place;
    public static final int places = R.string.places;
    public static final int popupDescription = R.string.popupDescription;
    public static final int popupDescriptionArgument = R.string.popupDescriptionArgument;
    public static final int popupTitle = R.string.popupTitle;
    public static final int purchaseError = R.string.purchaseError;
    public static final int purchasedAction = R.string.purchasedAction;
    public static final int requiredFreeSeat = R.string.requiredFreeSeat;
    public static final int title = R.string.title;
    public static final int weight = R.string.weight;
    public static final int weightValue = R.string.weightValue;
}
