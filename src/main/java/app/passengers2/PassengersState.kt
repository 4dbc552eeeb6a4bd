/*
 * Holds the selected passenger index, an optional chosen seat product and the per-passenger picks.
 */
package app.passengers2

import app.booking.seatmap.SeatProduct

data class PassengersState(
    val selectedPassengerIndex: Int,
    val selection: SeatProduct?,
    val passengerPicks: List<PassengerPick>
)
