/*
 * Re-exports string ids as constants for add-on and coverage prices and titles, free insurance,
 * the single and multiple online registration errors, and the seat selection messages, so callers
 * format them through one holder.
 */
package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringIds {
    public static final int addonPrice = R.string.addonPrice;
    public static final int coverageSubtitle = R.string.coverageSubtitle;
    public static final int coverageTitle = R.string.coverageTitle;
    public static final int insuranceFree = R.string.insuranceFree;
    public static final int onlineRegErrorMultiple = R.string.onlineRegErrorMultiple;
    public static final int onlineRegErrorSingle = R.string.onlineRegErrorSingle;
    public static final int priceFrom = R.string.priceFrom;
    public static final int priceUnavailable = R.string.priceUnavailable;
    public static final int seatsNotSelected = R.string.seatsNotSelected;
    public static final int seatsNotSelectedError = R.string.seatsNotSelectedError;
}
