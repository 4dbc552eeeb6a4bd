/*
 * Two item kinds: a QuanoLor legend entry or a seat number.
 */
package app.booking.seats

import seatmap.SeatNumber
import seatselection2.QuanoLor

sealed interface QuanoLorModel {
  class LegendSeat(val legend: QuanoLor) : QuanoLorModel

  class SeatNumberItem(val seatNumber: SeatNumber) : QuanoLorModel
}
