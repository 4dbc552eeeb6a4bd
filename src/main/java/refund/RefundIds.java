package refund;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundIds {
    public static final int composeView = R.id.composeView;
}
