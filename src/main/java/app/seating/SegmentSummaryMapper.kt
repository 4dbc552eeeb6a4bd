package app.seating

import ancillary4.SeatSelectionProduct

internal fun SeatSelectionProduct.toSeatSummary(): Seat = this.mapToSeat()

/**
 * Seat is built from column and row only; the third argument is always null.
 */
private fun SeatSelectionProduct.mapToSeat(): Seat = Seat(column, row, null)
