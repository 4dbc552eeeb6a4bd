/*
 * Holds drawable resource ids, each copied from R.drawable: eight seat color drawables from First
 * to Eighth and one seat icon.
 */
package app.res2;

/** Ids of the app's resources, under the names the code reads them by. */
public final class SeatDrawables {
    /**
     * Sorting by name puts seatColorEighth first, so the ordinal in each name, not its place in
     * the class, tells which color it is.
     */
    public static final int seatColorEighth = R.drawable.seatColorEighth;
    public static final int seatColorFifth = R.drawable.seatColorFifth;
    public static final int seatColorFirst = R.drawable.seatColorFirst;
    public static final int seatColorFourth = R.drawable.seatColorFourth;
    public static final int seatColorSecond = R.drawable.seatColorSecond;
    public static final int seatColorSeventh = R.drawable.seatColorSeventh;
    public static final int seatColorSixth = R.drawable.seatColorSixth;
    public static final int seatColorThird = R.drawable.seatColorThird;
    public static final int seatIcon = R.drawable.seatIcon;
}
