package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ItemLayouts {
    public static final int issuingPaymentDetailsSegment = R.layout.issuingPaymentDetailsSegment;
    public static final int priceInfo = R.layout.priceInfo;
    public static final int spacing = R.layout.spacing;
    public static final int tripSubtitle = R.layout.tripSubtitle;
    public static final int tripTitle = R.layout.tripTitle;
}
