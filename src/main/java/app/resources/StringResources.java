/*
 * Holds string resource ids for tariff texts on luggage, hand luggage, exchange, return, seat
 * selection, extra seats and time, each copied from R.string; upper-case names sort ahead of the
 * lower-case tariff_ names.
 */
package app.resources;

/** Ids of the app's resources, under the names the code reads them by. */
public final class StringResources {
    /**
     * Upper-case fields and tariff_ fields are distinct resources even where the names match in
     * meaning, for example LUGGAGE_NONE and tariff_luggage_unavailable, so editing one set's text
     * leaves the other set as it was.
     */
    public static final int EXCHANGEABLE = R.string.EXCHANGEABLE;
    public static final int EXCHANGEABLE_TIME = R.string.EXCHANGEABLE_TIME;
    public static final int EXTRA_SEATS = R.string.EXTRA_SEATS;
    public static final int HAND_LUGGAGE_INCLUDED = R.string.HAND_LUGGAGE_INCLUDED;
    public static final int HAND_LUGGAGE_MORE = R.string.HAND_LUGGAGE_MORE;
    public static final int HAND_LUGGAGE_NONE = R.string.HAND_LUGGAGE_NONE;
    /**
     * HOURS, MINUTES, LESS_THAN_IN_MIN and MORE_THAN_IN_MIN have the four tariff_time_ fields as
     * name counterparts, which are separate ids.
     */
    public static final int HOURS = R.string.HOURS;
    public static final int LESS_THAN_IN_MIN = R.string.LESS_THAN_IN_MIN;
    public static final int LUGGAGE_INCLUDED = R.string.LUGGAGE_INCLUDED;
    public static final int LUGGAGE_MORE = R.string.LUGGAGE_MORE;
    public static final int LUGGAGE_NONE = R.string.LUGGAGE_NONE;
    /**
     * LUGGAGE_UNKNOWN has no tariff_luggage_ counterpart by name; the tariff_luggage_ fields cover
     * only available, paid, unavailable and weight.
     */
    public static final int LUGGAGE_UNKNOWN = R.string.LUGGAGE_UNKNOWN;
    public static final int MINUTES = R.string.MINUTES;
    public static final int MORE_THAN_IN_MIN = R.string.MORE_THAN_IN_MIN;
    /**
     * OPTION_FREE, OPTION_PAID and OPTION_UNAVAILABLE match tariff_option_free, tariff_option_paid
     * and tariff_option_unavailable by name, and the tariff_option_ set adds exchange, return and
     * with_time.
     */
    public static final int OPTION_FREE = R.string.OPTION_FREE;
    public static final int OPTION_PAID = R.string.OPTION_PAID;
    public static final int OPTION_UNAVAILABLE = R.string.OPTION_UNAVAILABLE;
    public static final int RETURNABLE = R.string.RETURNABLE;
    /**
     * The four SEAT_SELECTION_ fields (ANY, NONE, SEAT, SEAT_ROW) and the four
     * tariff_seat_selection_ fields are eight distinct ids, not two names for the same four.
     */
    public static final int SEAT_SELECTION_ANY = R.string.SEAT_SELECTION_ANY;
    public static final int SEAT_SELECTION_NONE = R.string.SEAT_SELECTION_NONE;
    public static final int SEAT_SELECTION_SEAT = R.string.SEAT_SELECTION_SEAT;
    public static final int SEAT_SELECTION_SEAT_ROW = R.string.SEAT_SELECTION_SEAT_ROW;
    public static final int tariff_extra_seats_available = R.string.tariff_extra_seats_available;
    public static final int tariff_hand_luggage_available = R.string.tariff_hand_luggage_available;
    public static final int tariff_hand_luggage_unavailable = R.string.tariff_hand_luggage_unavailable;
    /**
     * tariff_hand_luggage_weight and tariff_luggage_weight are separate resources, so the hand
     * luggage and luggage weight texts are changed independently.
     */
    public static final int tariff_hand_luggage_weight = R.string.tariff_hand_luggage_weight;
    public static final int tariff_luggage_available = R.string.tariff_luggage_available;
    public static final int tariff_luggage_paid = R.string.tariff_luggage_paid;
    public static final int tariff_luggage_unavailable = R.string.tariff_luggage_unavailable;
    public static final int tariff_luggage_weight = R.string.tariff_luggage_weight;
    public static final int tariff_option_exchange = R.string.tariff_option_exchange;
    public static final int tariff_option_free = R.string.tariff_option_free;
    public static final int tariff_option_paid = R.string.tariff_option_paid;
    public static final int tariff_option_return = R.string.tariff_option_return;
    public static final int tariff_option_unavailable = R.string.tariff_option_unavailable;
    public static final int tariff_option_with_time = R.string.tariff_option_with_time;
    public static final int tariff_seat_selection_available = R.string.tariff_seat_selection_available;
    public static final int tariff_seat_selection_except_seats = R.string.tariff_seat_selection_except_seats;
    public static final int tariff_seat_selection_except_types_and_rows = R.string.tariff_seat_selection_except_types_and_rows;
    public static final int tariff_seat_selection_paid = R.string.tariff_seat_selection_paid;
    public static final int tariff_time_hours = R.string.tariff_time_hours;
    public static final int tariff_time_less_than = R.string.tariff_time_less_than;
    public static final int tariff_time_minutes = R.string.tariff_time_minutes;
    public static final int tariff_time_more_than = R.string.tariff_time_more_than;
}
