/*
 * Holds the string resource ids of the refund and exchange result screens as int constants, so
 * callers read the R.string entries through one class. The private constructor keeps the class
 * from being instantiated.
 */
package ap0;

import ru.zenvinex.R;

/**
 * The resource ids of the refund result texts.
 */
public final class RefundStrings {
    private RefundStrings() {
    }

    /**
     * Texts for an automatic refund, first when it has expired (message, title), then when it
     * succeeded (button, message, title).
     */
    public static final int autoRefundExpireMessage = R.string.autoRefundExpireMessage;
    public static final int autoRefundExpireTitle = R.string.autoRefundExpireTitle;
    public static final int autoRefundSuccessButton = R.string.autoRefundSuccessButton;
    public static final int autoRefundSuccessMessage = R.string.autoRefundSuccessMessage;
    public static final int autoRefundSuccessTitle = R.string.autoRefundSuccessTitle;
    /**
     * Generic button labels and the error title and message, shared by the result states.
     */
    public static final int buttonDone = R.string.buttonDone;
    public static final int buttonOk = R.string.buttonOk;
    public static final int errorMessage = R.string.errorMessage;
    public static final int errorTitle = R.string.errorTitle;
    /**
     * Toolbar titles, one for exchange and one for refund.
     */
    public static final int exchangeToolbarTitle = R.string.exchangeToolbarTitle;
    public static final int involuntaryRefundMessage = R.string.involuntaryRefundMessage;
    /**
     * Refund states in turn: created (button, message, title), paid (message, title) and requested
     * (title only).
     */
    public static final int refundCreatedButton = R.string.refundCreatedButton;
    public static final int refundCreatedMessage = R.string.refundCreatedMessage;
    public static final int refundCreatedTitle = R.string.refundCreatedTitle;
    public static final int refundPaidMessage = R.string.refundPaidMessage;
    public static final int refundPaidTitle = R.string.refundPaidTitle;
    public static final int refundRequestedTitle = R.string.refundRequestedTitle;
    public static final int refundToolbarTitle = R.string.refundToolbarTitle;
    /**
     * Void states: refunded and requested, each with a message and a title.
     */
    public static final int voidRefundedMessage = R.string.voidRefundedMessage;
    public static final int voidRefundedTitle = R.string.voidRefundedTitle;
    public static final int voidRequestedMessage = R.string.voidRequestedMessage;
    public static final int voidRequestedTitle = R.string.voidRequestedTitle;
    /**
     * The voluntary message pairs with the involuntary one above.
     */
    public static final int voluntaryRefundMessage = R.string.voluntaryRefundMessage;
}
