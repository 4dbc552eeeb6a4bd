package commonresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class PaymentDetailsLayoutIds {
    public static final int view_payment_details_price_info = R.layout.view_payment_details_price_info;
}
