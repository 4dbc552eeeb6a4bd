/*
 * Pairs one passenger with their pick, with data-class equality and copy.
 */
package app.passengers2

import app.booking.seatmap.Passenger2
import app.booking.seatmap.PickChoice

data class PassengerPick(
    val passenger: Passenger2,
    val pick: PickChoice
)
