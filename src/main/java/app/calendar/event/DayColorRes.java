package app.calendar.event;

/** Ids of the app's resources, under the names the code reads them by. */
public final class DayColorRes {
    public static final int day_background = R.color.day_background;
    public static final int day_in_range = R.color.day_in_range;
    public static final int day_label = R.color.day_label;
    public static final int day_label_low_price = R.color.day_label_low_price;
    public static final int day_text = R.color.day_text;
    public static final int day_text_unavailable = R.color.day_text_unavailable;
    public static final int range_background = R.color.range_background;
}
