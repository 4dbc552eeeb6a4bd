package calendar.res;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CalendarStrings {
    public static final int PRICE_TEMPLATE = R.string.PRICE_TEMPLATE;
}
