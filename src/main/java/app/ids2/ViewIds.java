/*
 * Mirrors view ids from R.id as constants under the same names, so view code can find views
 * through this one class. Each constant equals the R.id field of its name. A view id removed or
 * renamed in its layout leaves the matching line unable to compile until it follows.
 */
package app.ids2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ViewIds {
    /**
     * The constants are in no particular order. A new one can go anywhere, since each is read only
     * by its name.
     */
    public static final int additionalIcon = R.id.additionalIcon;
    public static final int arrivalCityText = R.id.arrivalCityText;
    public static final int arrivalDateText = R.id.arrivalDateText;
    public static final int arrivalIcon = R.id.arrivalIcon;
    public static final int arrivalTimeText = R.id.arrivalTimeText;
    /**
     * R.id holds one id per name across all layouts, so a generic name such as barrier, divider or
     * title finds that view in whichever layout declares it.
     */
    public static final int barrier = R.id.barrier;
    public static final int breakLayout = R.id.breakLayout;
    public static final int carrierLogo = R.id.carrierLogo;
    public static final int clickTarget = R.id.clickTarget;
    public static final int compactDurationText = R.id.compactDurationText;
    public static final int departureCityText = R.id.departureCityText;
    public static final int departureDateText = R.id.departureDateText;
    public static final int departureIcon = R.id.departureIcon;
    public static final int departureTimeText = R.id.departureTimeText;
    public static final int directionStatusText = R.id.directionStatusText;
    public static final int directionsContainer = R.id.directionsContainer;
    public static final int divider = R.id.divider;
    /**
     * divider2 and divider3 are ids of their own, and the digit is part of the name, not an index.
     */
    public static final int divider2 = R.id.divider2;
    public static final int divider3 = R.id.divider3;
    public static final int durationText = R.id.durationText;
    public static final int infoLayout = R.id.infoLayout;
    public static final int infoText = R.id.infoText;
    public static final int newDayText = R.id.newDayText;
    /**
     * notificationSwitch and notificationSwitcher are two distinct ids that differ only in their
     * ending, so looking up the wrong one finds another view or none.
     */
    public static final int notificationSwitch = R.id.notificationSwitch;
    public static final int notificationSwitcher = R.id.notificationSwitcher;
    public static final int orderStatusText = R.id.orderStatusText;
    public static final int segmentArrivalTimeText = R.id.segmentArrivalTimeText;
    public static final int segmentDepartureDateText = R.id.segmentDepartureDateText;
    public static final int segmentDepartureTimeText = R.id.segmentDepartureTimeText;
    public static final int segmentLayout = R.id.segmentLayout;
    public static final int subtitleText = R.id.subtitleText;
    public static final int title = R.id.title;
    public static final int titleText = R.id.titleText;
    public static final int transferLayout = R.id.transferLayout;
    public static final int directionView = R.id.directionView;
    /**
     * layoutLogoSecond, logoSecond and operatingCarrierLogoSecond are three separate ids, and
     * logoFirst and operatingCarrierLogoFirst are likewise distinct.
     */
    public static final int layoutLogoSecond = R.id.layoutLogoSecond;
    public static final int layoutLogoPlus = R.id.layoutLogoPlus;
    public static final int logoFirst = R.id.logoFirst;
    public static final int operatingCarrierLogoFirst = R.id.operatingCarrierLogoFirst;
    public static final int logoSecond = R.id.logoSecond;
    public static final int operatingCarrierLogoSecond = R.id.operatingCarrierLogoSecond;
    public static final int durationValueText = R.id.durationValueText;
    public static final int transferText = R.id.transferText;
}
