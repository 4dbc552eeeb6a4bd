/*
 * Holds string resource ids for refund screens as plain int constants, each read from R.string,
 * for a caller to pass to getString or to a view's setText.
 */
package app.refund.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    public static final int close = R.string.close;
    public static final int commentHint = R.string.commentHint;
    public static final int commentLabel = R.string.commentLabel;
    public static final int description_middle = R.string.description_middle;
    public static final int description_start = R.string.description_start;
    public static final int next = R.string.next;
    public static final int refundDescription = R.string.refundDescription;
    public static final int refundSubtitle = R.string.refundSubtitle;
    public static final int subtitle = R.string.subtitle;
    public static final int support_service = R.string.support_service;
    public static final int ticketCountSubtitle = R.string.ticketCountSubtitle;
    public static final int ticketCountTitle = R.string.ticketCountTitle;
    /**
     * The field named title reads the resource named noChangesTitle, not one named title, so the
     * text it shows is whatever that resource holds.
     */
    public static final int title = R.string.noChangesTitle;
    public static final int voluntaryRefundDescription = R.string.voluntaryRefundDescription;
    public static final int voluntaryRefundSubtitle = R.string.voluntaryRefundSubtitle;
    public static final int voluntary_refund = R.string.voluntary_refund;
}
