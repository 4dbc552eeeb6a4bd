/*
 * Holds the three status values that every BookingState variant carries through its base class.
 */
package booking.state3

enum class BookingStatus {
    PURCHASED, SELECTED, UNDEFINED
}
