package app.res2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SeatColors {
    public static final int SELECTED = R.color.SELECTED;
    public static final int UNSELECTED = R.color.UNSELECTED;
    public static final int seatNotSelected = R.color.seatNotSelected;
    public static final int seatStatus = R.color.seatStatus;
    public static final int selectedColor = R.color.selectedColor;
    public static final int unselectedColor = R.color.unselectedColor;
}
