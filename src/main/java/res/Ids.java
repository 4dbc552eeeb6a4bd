/*
 * Re-exports view ids from this package's R class as constants. They cover the flight row views,
 * the payment type row views with one logo id per payment method, three numbered text views, a
 * trips count and a directions end marker.
 */
package res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    public static final int firstText = R.id.firstText;
    public static final int flightBarrier = R.id.flightBarrier;
    public static final int flightIcon = R.id.flightIcon;
    public static final int flightTitle = R.id.flightTitle;
    public static final int googlePayLogo = R.id.googlePayLogo;
    public static final int googlePayTitle = R.id.googlePayTitle;
    public static final int idealLogo = R.id.idealLogo;
    public static final int payTypeDescription = R.id.payTypeDescription;
    public static final int payTypeInfo = R.id.payTypeInfo;
    public static final int payTypeRadio = R.id.payTypeRadio;
    public static final int payTypeTitle = R.id.payTypeTitle;
    public static final int sbpLogo = R.id.sbpLogo;
    public static final int secondText = R.id.secondText;
    public static final int sofortLogo = R.id.sofortLogo;
    public static final int thirdText = R.id.thirdText;
    /**
     * These last two ids are not grouped with the flight or payment ones above. Their position has
     * no effect, since each constant is read by name.
     */
    public static final int acrossTripsCount = R.id.acrossTripsCount;
    public static final int directionsEnd = R.id.directionsEnd;
}
