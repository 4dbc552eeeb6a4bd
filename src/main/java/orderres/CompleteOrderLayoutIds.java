package orderres;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CompleteOrderLayoutIds {
    public static final int viewCompleteOrderPaymentDetails = R.layout.viewCompleteOrderPaymentDetails;
}
