/*
 * Int identifiers: two are set in a static initializer, and three are copied from R.string and
 * R.plurals, with passengersCount being a plurals resource.
 */
package app.resid;

public final class StringIds {
    public static final int firstId;
    public static final int secondId;

    static {
        firstId = 2131820547;
        secondId = 2131820574;
    }

    public static final int datesLabel = R.string.datesLabel;
    public static final int datesLabelWithoutReturn = R.string.datesLabelWithoutReturn;
    public static final int passengersCount = R.plurals.passengersCount;
}
