/*
 * Holds the string resource ids of the pricing texts: services, agreement states, bonuses, baggage
 * and price. R is not imported, so it resolves to the R class of this package.
 */
package app.booking.pricing;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringRes {
    public static final int ADDITIONAL_SERVICES = R.string.ADDITIONAL_SERVICES;
    /**
     * Agreement texts come in five variants: cashback, full, none, partial and unknown.
     */
    public static final int AGREEMENT_CASHBACK = R.string.AGREEMENT_CASHBACK;
    public static final int AGREEMENT_FULL = R.string.AGREEMENT_FULL;
    public static final int AGREEMENT_NONE = R.string.AGREEMENT_NONE;
    public static final int AGREEMENT_PARTIAL = R.string.AGREEMENT_PARTIAL;
    public static final int AGREEMENT_UNKNOWN = R.string.AGREEMENT_UNKNOWN;
    public static final int BAGGAGE_LIST = R.string.BAGGAGE_LIST;
    public static final int BONUS_EARNED = R.string.BONUS_EARNED;
    public static final int BONUS_SPENT = R.string.BONUS_SPENT;
    public static final int NO_BAGGAGE = R.string.NO_BAGGAGE;
    public static final int PRICE = R.string.PRICE;
}
