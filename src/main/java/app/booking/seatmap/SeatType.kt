/*
 * Value type for a seat type name, where equality compares only the name.
 */
package app.booking.seatmap

data class SeatType(val name: String)
