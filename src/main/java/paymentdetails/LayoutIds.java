package paymentdetails;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutIds {
    public static final int itemPaymentDetailsAdditionalServiceSubtitle = R.layout.itemPaymentDetailsAdditionalServiceSubtitle;
    public static final int itemPaymentDetailsAirSegment = R.layout.itemPaymentDetailsAirSegment;
    public static final int itemPaymentDetailsInfoPrice = R.layout.itemPaymentDetailsInfoPrice;
}
