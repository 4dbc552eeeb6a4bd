package app.search.state

/**
 * The seat-selection option of a fare: none possible (AllSeats), free for any seat, paid
 * (NoSeatFilter), or free except for listed seats or for seat types in listed rows.
 */
sealed interface SeatFilter : FareOption {
    object AllSeats : SeatFilter
    object AnySeat : SeatFilter
    object NoSeatFilter : SeatFilter
    class SeatList(val seats: List<String>) : SeatFilter
    class SeatTypeRows(val seatTypes: List<String>, val rows: List<String>) : SeatFilter
}
