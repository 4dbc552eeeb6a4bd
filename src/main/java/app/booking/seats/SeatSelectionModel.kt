/*
 * Closed set of seat-selection models: a passenger index, an error message, three data-free
 * objects, two seat-number variants and a single details object.
 */
package app.booking.seats

import seatmap.SeatNumber

sealed interface SeatSelectionModel {
    class PassengerSeat(val passengerIndex: Int) : SeatSelectionModel

    class SeatError(val errorMessage: String) : SeatSelectionModel

    object NoSeatsSelected : SeatSelectionModel

    object NotAllSeatsSelected : SeatSelectionModel

    object SeatsNotBooked : SeatSelectionModel

    class NumberedSeat(val number: SeatNumber) : SeatSelectionModel

    class NumberedSeatAlt(val number: SeatNumber) : SeatSelectionModel

    object SelectionDetails : SeatSelectionModel
}
