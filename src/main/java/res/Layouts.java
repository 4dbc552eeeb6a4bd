/*
 * Re-exports layout ids as constants for the passenger contact block, the country selector, the
 * flight info view and one view per payment type, so the payment screens inflate each method from
 * its own layout.
 */
package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int passengerContact = R.layout.passengerContact;
    public static final int paymentViewGdsPayTypeView = R.layout.paymentViewGdsPayTypeView;
    public static final int paymentViewGooglePayTypeView = R.layout.paymentViewGooglePayTypeView;
    public static final int paymentViewIdealPayTypeView = R.layout.paymentViewIdealPayTypeView;
    public static final int paymentViewSbpView = R.layout.paymentViewSbpView;
    public static final int paymentViewSofortPayTypeView = R.layout.paymentViewSofortPayTypeView;
    public static final int viewCountrySelector = R.layout.viewCountrySelector;
    public static final int viewFlightInfo = R.layout.viewFlightInfo;
}
