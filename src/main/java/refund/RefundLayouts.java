package refund;

/** Ids of the app's resources, under the names the code reads them by. */
public final class RefundLayouts {
    public static final int errorActivity = R.layout.errorActivity;
}
