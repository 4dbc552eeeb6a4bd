/*
 * Mirrors twenty-one R.string ids under their R names: eleven in upper case, then ten in camel
 * case, each block sorted alphabetically.
 */
package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringRes {
    /**
     * BEDDING_AVAILABLE and beddingAvailable, like BEDDING_INCLUDED and beddingIncluded, read
     * different R entries, so each pair holds two ids whose texts may differ.
     */
    public static final int BEDDING_AVAILABLE = R.string.BEDDING_AVAILABLE;
    public static final int BEDDING_INCLUDED = R.string.BEDDING_INCLUDED;
    public static final int CHILD_TARIFF = R.string.CHILD_TARIFF;
    public static final int CONVERTED_PRICE = R.string.CONVERTED_PRICE;
    public static final int INFANT_TARIFF = R.string.INFANT_TARIFF;
    /**
     * MEAL_FREE and PaymentDetailsStrings.mealFree are separate R entries.
     */
    public static final int MEAL_FREE = R.string.MEAL_FREE;
    public static final int MEAL_PAID = R.string.MEAL_PAID;
    public static final int NO_BEDDING = R.string.NO_BEDDING;
    public static final int NO_TARIFF = R.string.NO_TARIFF;
    public static final int SEAT_FREE = R.string.SEAT_FREE;
    public static final int SEAT_PAID = R.string.SEAT_PAID;
    public static final int bagsWithDescriptionLabel = R.string.bagsWithDescriptionLabel;
    public static final int beddingAvailable = R.string.beddingAvailable;
    public static final int beddingIncluded = R.string.beddingIncluded;
    public static final int noBagsLabel = R.string.noBagsLabel;
    public static final int nonRefundable = R.string.nonRefundable;
    public static final int outboundTrip = R.string.outboundTrip;
    public static final int pricedLabel = R.string.pricedLabel;
    public static final int returnTrip = R.string.returnTrip;
    /**
     * StringResources.seatLabel reads the same R.string.seatLabel, so both fields hold one id.
     */
    public static final int seatLabel = R.string.seatLabel;
    public static final int zeroPriceLabel = R.string.zeroPriceLabel;
}
