/*
 * Named int constants: four fixed literals, then names that take their values from the R class.
 */
package app.ids2;

public final class StringIds {
    public static final int stringA = 2131100616;
    public static final int stringB = 2131100636;
    public static final int stringC = 2131100649;
    public static final int stringD = 2131100650;

    /**
     * R has no import, so it resolves to a class named R in app.ids2.
     */
    public static final int directionTitleFormat = R.string.directionTitleFormat;
    public static final int extraStopsFormat = R.string.extraStopsFormat;
    public static final int noTransfers = R.string.noTransfers;
    public static final int orderItemTitleFormat = R.string.orderItemTitleFormat;
    public static final int singleSegmentSubtitle = R.string.singleSegmentSubtitle;
    /**
     * These four read from R.color, not R.string, although they sit in StringIds.
     */
    public static final int statusError = R.color.statusError;
    public static final int statusInactive = R.color.statusInactive;
    public static final int statusPending = R.color.statusPending;
    public static final int statusSuccess = R.color.statusSuccess;
}
