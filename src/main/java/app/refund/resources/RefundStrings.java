/*
 * Holds string resource ids, each copied from R.string under its own name, in sets that share a
 * name prefix: cancelled, error, loading, no-changes, passenger and refund.
 */
package app.refund.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    /**
     * Fields are sorted by name, so their order says nothing about where a text appears on screen,
     * and a new field goes in by name.
     */
    public static final int cancelledAltDescription = R.string.cancelledAltDescription;
    public static final int cancelledButton = R.string.cancelledButton;
    public static final int cancelledDescription = R.string.cancelledDescription;
    public static final int cancelledTitle = R.string.cancelledTitle;
    public static final int errorButton = R.string.errorButton;
    public static final int errorDescription = R.string.errorDescription;
    public static final int errorSecondaryButton = R.string.errorSecondaryButton;
    public static final int errorTitle = R.string.errorTitle;
    /**
     * The loadingActive and loadingIdle pairs are four separate resources, so editing one state's
     * title or description leaves the other state's text as it was.
     */
    public static final int loadingActiveDescription = R.string.loadingActiveDescription;
    public static final int loadingActiveTitle = R.string.loadingActiveTitle;
    public static final int loadingIdleDescription = R.string.loadingIdleDescription;
    public static final int loadingIdleTitle = R.string.loadingIdleTitle;
    public static final int noChangesButton = R.string.noChangesButton;
    public static final int noChangesDescription = R.string.noChangesDescription;
    public static final int noChangesTitle = R.string.noChangesTitle;
    /**
     * The three passenger fields are separate string ids, and the int type does not record that
     * they are strings, so passing one where a drawable or color id is expected compiles and goes
     * wrong only at run time.
     */
    public static final int passengerAdult = R.string.passengerAdult;
    public static final int passengerChild = R.string.passengerChild;
    public static final int passengerInfant = R.string.passengerInfant;
    public static final int refundButton = R.string.refundButton;
    public static final int refundDescription = R.string.refundDescription;
    public static final int refundPartialButton = R.string.refundPartialButton;
    public static final int refundPartialDescription = R.string.refundPartialDescription;
    public static final int refundPartialSecondaryButton = R.string.refundPartialSecondaryButton;
    public static final int refundPartialTitle = R.string.refundPartialTitle;
    public static final int refundTitle = R.string.refundTitle;
}
