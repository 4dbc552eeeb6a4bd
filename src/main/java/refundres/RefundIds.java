/*
 * Re-exports view ids from this package's R class as static constants, one for each view the
 * refund screens look up by id. They cover the inputs, the buttons, the header, info and footer
 * cards, two stubs, the refund options group with its full and partial radios, the loader and the
 * toolbar. A constant stops compiling if its view id is removed from every layout.
 */
package refundres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundIds {
    public static final int actionButton = R.id.actionButton;
    public static final int amountInput = R.id.amountInput;
    public static final int calendarView = R.id.calendarView;
    public static final int commentInput = R.id.commentInput;
    public static final int confirmButton = R.id.confirmButton;
    public static final int content = R.id.content;
    public static final int contentStub = R.id.contentStub;
    public static final int extraStub = R.id.extraStub;
    public static final int footerCard = R.id.footerCard;
    public static final int fullRefundRadio = R.id.fullRefundRadio;
    public static final int headerCard = R.id.headerCard;
    public static final int headerTitle = R.id.headerTitle;
    public static final int infoCard = R.id.infoCard;
    public static final int loaderView = R.id.loaderView;
    public static final int messageText = R.id.messageText;
    public static final int noteInput = R.id.noteInput;
    public static final int noteText = R.id.noteText;
    public static final int partialRefundRadio = R.id.partialRefundRadio;
    public static final int reasonSelector = R.id.reasonSelector;
    public static final int reasonText = R.id.reasonText;
    /**
     * This is the id of the group itself. The ids of the two radios inside it are listed
     * separately above.
     */
    public static final int refundOptionsGroup = R.id.refundOptionsGroup;
    public static final int secondaryButton = R.id.secondaryButton;
    public static final int subtitleText = R.id.subtitleText;
    public static final int toolbar = R.id.toolbar;
}
