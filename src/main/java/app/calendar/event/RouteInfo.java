package app.calendar.event;

/** Ids of the calendar day backgrounds, under the names the code reads them by. */
public final class RouteInfo {
    public static final int day_selected_single = R.drawable.day_selected_single;
    public static final int day_selected_start = R.drawable.day_selected_start;
    public static final int day_selected_end = R.drawable.day_selected_end;
    public static final int day_selected_range = R.drawable.day_selected_range;
    public static final int day_unselected_single = R.drawable.day_unselected_single;
    public static final int day_unselected_start = R.drawable.day_unselected_start;
    public static final int day_unselected_end = R.drawable.day_unselected_end;
}
