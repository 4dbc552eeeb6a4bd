/*
 * Re-exports resource ids from this package's R class as constants with the same names; the names
 * share prefixes such as best_seats, confirmation, flight_information, no_seats, seat_map_loading
 * and seats_reserving, plus toolbar. Each field copies its R.id value, so code can write Ids.x,
 * and the numbers stay whatever the resource build assigns.
 */
package seatselection;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Ids {
    /**
     * Each field is initialised from R.id rather than a literal. If R.id's fields are not final,
     * these are not constant expressions and cannot serve as switch labels.
     */
    public static final int best_seats_barrier = R.id.best_seats_barrier;
    public static final int best_seats_first_text = R.id.best_seats_first_text;
    public static final int best_seats_image = R.id.best_seats_image;
    public static final int best_seats_second_text = R.id.best_seats_second_text;
    public static final int best_seats_third_text = R.id.best_seats_third_text;
    public static final int confirmation_fifth_text = R.id.confirmation_fifth_text;
    public static final int confirmation_first_button = R.id.confirmation_first_button;
    public static final int confirmation_first_text = R.id.confirmation_first_text;
    public static final int confirmation_fourth_text = R.id.confirmation_fourth_text;
    public static final int confirmation_second_button = R.id.confirmation_second_button;
    public static final int confirmation_second_text = R.id.confirmation_second_text;
    public static final int confirmation_third_text = R.id.confirmation_third_text;
    public static final int flight_information_first_button = R.id.flight_information_first_button;
    public static final int flight_information_list = R.id.flight_information_list;
    public static final int flight_information_second_button = R.id.flight_information_second_button;
    public static final int no_seats_button = R.id.no_seats_button;
    public static final int no_seats_first_text = R.id.no_seats_first_text;
    public static final int no_seats_image = R.id.no_seats_image;
    public static final int no_seats_second_text = R.id.no_seats_second_text;
    public static final int no_seats_third_text = R.id.no_seats_third_text;
    public static final int seat_map_loading_button = R.id.seat_map_loading_button;
    public static final int seat_map_loading_loader = R.id.seat_map_loading_loader;
    public static final int seat_map_loading_text = R.id.seat_map_loading_text;
    public static final int seats_reserving_first_text = R.id.seats_reserving_first_text;
    public static final int seats_reserving_loader = R.id.seats_reserving_loader;
    public static final int seats_reserving_second_text = R.id.seats_reserving_second_text;
    public static final int toolbar = R.id.toolbar;
}
