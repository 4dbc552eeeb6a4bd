/*
 * Identifies a seat; label joins row and column, so row 12 and column C give 12C.
 */
package seatmap

data class SeatNumber(
  val row: Int,
  val columnName: String
) {
  val label get() = row.toString() + columnName

  companion object SeatNumberFactory {

    fun create(row: Int, columnName: String): SeatNumber {
      return SeatNumber(row, columnName)
    }
  }

}
