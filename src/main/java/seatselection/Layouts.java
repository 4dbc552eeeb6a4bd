/*
 * Copies layout resource ids from this package's R class into constants with the same names, so
 * code can refer to them as Layouts.x; the class holds nothing else.
 */
package seatselection;

/** Ids of the app's resources, under the names the code reads them by. */
public final class Layouts {
    public static final int cyrovia_experimental_seat_confirmation_view = R.layout.cyrovia_experimental_seat_confirmation_view;
    public static final int cyrovia_flight_information_layout = R.layout.cyrovia_flight_information_layout;
    public static final int cyrovia_no_seats_available = R.layout.cyrovia_no_seats_available;
    public static final int cyrovia_seat_map_loading = R.layout.cyrovia_seat_map_loading;
    public static final int cyrovia_seats_reserving = R.layout.cyrovia_seats_reserving;
    public static final int cyrovia_select_best_seats_layout = R.layout.cyrovia_select_best_seats_layout;
}
