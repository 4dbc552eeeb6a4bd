package resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class CalendarSearchRes {
    public static final int R_DAYS_TITLE = R.string.R_DAYS_TITLE;
    public static final int R_DAYS_UNIT = R.string.R_DAYS_UNIT;
    public static final int R_RANGE_FORMAT = R.string.R_RANGE_FORMAT;
}
