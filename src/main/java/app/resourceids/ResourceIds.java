/*
 * Holds a mix of ids: the BEDDING_ and booking_documentTitle_ fields are view ids from R.id, and
 * the rest are string ids from R.string.
 */
package app.resourceids;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ResourceIds {
    /**
     * These name views, not texts; the int type still lets one be passed to getString, so the kind
     * of each field has to be checked against its R prefix.
     */
    public static final int BEDDING_INCLUDED = R.id.BEDDING_INCLUDED;
    public static final int BEDDING_PURCHASABLE = R.id.BEDDING_PURCHASABLE;
    public static final int BEDDING_UNAVAILABLE = R.id.BEDDING_UNAVAILABLE;
    public static final int NO_TRIP_INFO = R.string.NO_TRIP_INFO;
    public static final int bonuses = R.string.bonuses;
    public static final int booking_convertedPrice = R.string.booking_convertedPrice;
    public static final int booking_documentTitle_cashBack = R.id.booking_documentTitle_cashBack;
    public static final int booking_documentTitle_disablePenalty = R.id.booking_documentTitle_disablePenalty;
    public static final int booking_documentTitle_noAgreementRules = R.id.booking_documentTitle_noAgreementRules;
    public static final int booking_documentTitle_reducedPenalty = R.id.booking_documentTitle_reducedPenalty;
    public static final int booking_documentTitle_unknown = R.id.booking_documentTitle_unknown;
    public static final int price = R.string.price;
}
