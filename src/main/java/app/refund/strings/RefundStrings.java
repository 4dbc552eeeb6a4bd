/*
 * Holds string resource ids for the refund flow, including reason texts, status and date labels,
 * hints and loading texts, each copied from R.string under the same name.
 */
package app.refund.strings;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    public static final int autoVoidLinkText = R.string.autoVoidLinkText;
    public static final int changeDateLabel = R.string.changeDateLabel;
    /**
     * compelledReasonTitle, compelledStatusTitle, voluntaryReasonTitle and voluntaryStatusTitle
     * are four distinct ids, so the compelled and voluntary texts are changed separately.
     */
    public static final int compelledReasonTitle = R.string.compelledReasonTitle;
    public static final int compelledStatusTitle = R.string.compelledStatusTitle;
    public static final int exchangeHint = R.string.exchangeHint;
    /**
     * Six of the reason fields name a reason, and sorting by name puts reasonPickerDescription
     * among them; the ints carry no grouping, so any set of reasons must be picked out by name.
     */
    public static final int reasonCountryBan = R.string.reasonCountryBan;
    public static final int reasonDeath = R.string.reasonDeath;
    public static final int reasonFlightCancellation = R.string.reasonFlightCancellation;
    public static final int reasonFlightDelay = R.string.reasonFlightDelay;
    public static final int reasonPassengerIllness = R.string.reasonPassengerIllness;
    public static final int reasonPickerDescription = R.string.reasonPickerDescription;
    public static final int reasonVisaRefusal = R.string.reasonVisaRefusal;
    public static final int refundDateLabel = R.string.refundDateLabel;
    public static final int refundHint = R.string.refundHint;
    public static final int refundLoadingDescription = R.string.refundLoadingDescription;
    public static final int refundLoadingTitle = R.string.refundLoadingTitle;
    public static final int refundTitle = R.string.refundTitle;
    public static final int screenTitle = R.string.screenTitle;
    public static final int voluntaryReasonTitle = R.string.voluntaryReasonTitle;
    public static final int voluntaryStatusTitle = R.string.voluntaryStatusTitle;
}
