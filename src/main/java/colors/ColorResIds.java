package colors;

/** Ids of the app's resources, under the names the code reads them by. */
public final class ColorResIds {
    public static final int dayText = R.color.dayText;
    public static final int defaultWeekday = R.color.defaultWeekday;
    public static final int disabledText = R.color.disabledText;
    public static final int headerText = R.color.headerText;
    public static final int highlightedText = R.color.highlightedText;
    public static final int outOfRangeText = R.color.outOfRangeText;
    public static final int wednesday = R.color.wednesday;
}
