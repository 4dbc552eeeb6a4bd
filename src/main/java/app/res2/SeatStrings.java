/*
 * Holds string resource ids for seat selection texts, each copied from R.string; upper-case names
 * sort ahead of lower-case ones.
 */
package app.res2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SeatStrings {
    public static final int FREE_SEAT = R.string.FREE_SEAT;
    public static final int SEAT_LABEL = R.string.SEAT_LABEL;
    /**
     * SEAT_NOT_SELECTED and seatNotSelected are two distinct resources, as are FREE_SEAT and
     * freeSeatsPrice, so a text change has to go to the resource the caller actually reads.
     */
    public static final int SEAT_NOT_SELECTED = R.string.SEAT_NOT_SELECTED;
    public static final int SEAT_NO_CHOICE = R.string.SEAT_NO_CHOICE;
    public static final int dialogMessage = R.string.dialogMessage;
    public static final int dialogMessageArgument = R.string.dialogMessageArgument;
    public static final int dialogTitle = R.string.dialogTitle;
    public static final int freeSeatsPrice = R.string.freeSeatsPrice;
    public static final int noPriceText = R.string.noPriceText;
    public static final int passengerSeat = R.string.passengerSeat;
    public static final int priceRange = R.string.priceRange;
    public static final int routeRes = R.string.routeRes;
    public static final int seatDeselected = R.string.seatDeselected;
    public static final int seatNotSelected = R.string.seatNotSelected;
    public static final int seatsRes = R.string.seatsRes;
    public static final int selectText = R.string.selectText;
    public static final int selectedOfAvailable = R.string.selectedOfAvailable;
    public static final int totalPriceText = R.string.totalPriceText;
    public static final int unavailableSeat = R.string.unavailableSeat;
    public static final int unavailableText = R.string.unavailableText;
}
