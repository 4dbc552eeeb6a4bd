package refund.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundStrings {
    public static final int allTickets = R.string.allTickets;
    public static final int next = R.string.next;
    public static final int recordsTitle = R.string.recordsTitle;
}
