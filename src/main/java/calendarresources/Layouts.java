/*
 * Makes the calendar's layout ids from this package's R class readable as static int fields of the
 * same names; each field holds one R.layout id.
 */
package calendarresources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int daysOfWeekLegacy = R.layout.daysOfWeekLegacy;
    public static final int fragmentFennoRex = R.layout.fragmentFennoRex;
    public static final int fragmentPriceLegacyCalendar = R.layout.fragmentPriceLegacyCalendar;
    public static final int pcvDaysOfWeek = R.layout.pcvDaysOfWeek;
    /**
     * Several layouts come in a current and a Legacy form, such as pcvItemCalendarDay and
     * pcvItemCalendarDayLegacy. Each form is its own R field, so both must exist for this class to
     * compile.
     */
    public static final int pcvItemCalendarDay = R.layout.pcvItemCalendarDay;
    public static final int pcvItemCalendarDayLegacy = R.layout.pcvItemCalendarDayLegacy;
    public static final int pcvItemCalendarMonth = R.layout.pcvItemCalendarMonth;
    public static final int pcvItemCalendarMonthLegacy = R.layout.pcvItemCalendarMonthLegacy;
    public static final int pcvItemSelectionType = R.layout.pcvItemSelectionType;
    public static final int pcvViewCountDay = R.layout.pcvViewCountDay;
    public static final int pcvViewSelectedDate = R.layout.pcvViewSelectedDate;
    public static final int pcvViewSelectionType = R.layout.pcvViewSelectionType;
    /**
     * viewTabDate has four distinct fields: plain, Back, Legacy and BackLegacy.
     */
    public static final int viewTabDate = R.layout.viewTabDate;
    public static final int viewTabDateBack = R.layout.viewTabDateBack;
    public static final int viewTabDateBackLegacy = R.layout.viewTabDateBackLegacy;
    public static final int viewTabDateLegacy = R.layout.viewTabDateLegacy;
}
