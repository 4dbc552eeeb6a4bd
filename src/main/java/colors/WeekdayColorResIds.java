package colors;

/** Ids of the app's resources, under the names the code reads them by. */
public final class WeekdayColorResIds {
    public static final int friday = R.color.friday;
    public static final int monday = R.color.monday;
    public static final int sunday = R.color.sunday;
    public static final int thursday = R.color.thursday;
    public static final int tuesday = R.color.tuesday;
}
