/*
 * Exposes the calendar screens' view ids as static int fields named after the ids. The ids come
 * from this package's R class, since R is unqualified and unimported and so resolves to
 * calendarresources.R. Every field copies exactly one R.id entry, and the class holds nothing
 * else.
 */
package calendarresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    public static final int backButton = R.id.backButton;
    public static final int button = R.id.button;
    public static final int calendar = R.id.calendar;
    public static final int countText = R.id.countText;
    /**
     * dateStart/dateEnd and labelStart/labelEnd come in start–end pairs, and each half is its own
     * id.
     */
    public static final int dateEnd = R.id.dateEnd;
    public static final int dateStart = R.id.dateStart;
    public static final int dateText = R.id.dateText;
    public static final int dayContainer = R.id.dayContainer;
    /**
     * dayLabel1 through dayLabel7 are seven separate fields numbered from 1, so zero-based
     * position 0 maps to dayLabel1 and 6 to dayLabel7.
     */
    public static final int dayLabel1 = R.id.dayLabel1;
    public static final int dayLabel2 = R.id.dayLabel2;
    public static final int dayLabel3 = R.id.dayLabel3;
    public static final int dayLabel4 = R.id.dayLabel4;
    public static final int dayLabel5 = R.id.dayLabel5;
    public static final int dayLabel6 = R.id.dayLabel6;
    public static final int dayLabel7 = R.id.dayLabel7;
    /**
     * firstOption and secondOption are the only two option ids here.
     */
    public static final int firstOption = R.id.firstOption;
    public static final int label = R.id.label;
    public static final int labelEnd = R.id.labelEnd;
    public static final int labelStart = R.id.labelStart;
    public static final int month = R.id.month;
    public static final int monthTitle = R.id.monthTitle;
    public static final int monthView = R.id.monthView;
    public static final int priceText = R.id.priceText;
    public static final int primaryText = R.id.primaryText;
    public static final int rangeBar = R.id.rangeBar;
    public static final int secondOption = R.id.secondOption;
    public static final int secondaryText = R.id.secondaryText;
    public static final int segmentedControl = R.id.segmentedControl;
    public static final int summary = R.id.summary;
    public static final int tabDateText = R.id.tabDateText;
    public static final int tabs = R.id.tabs;
    public static final int titleText = R.id.titleText;
}
