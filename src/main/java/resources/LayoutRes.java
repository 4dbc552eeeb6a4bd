package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class LayoutRes {
    public static final int blockBookingPersonalInfo = R.layout.blockBookingPersonalInfo;
    public static final int blockCommonError = R.layout.blockCommonError;
    public static final int layoutStep1BookingShimmers = R.layout.layoutStep1BookingShimmers;
    public static final int layoutStep1TariffsShimmers = R.layout.layoutStep1TariffsShimmers;
    public static final int paymentViewAcquiringTypeView = R.layout.paymentViewAcquiringTypeView;
}
