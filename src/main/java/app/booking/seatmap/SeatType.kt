package app.booking.seatmap

/**
 * As a data class, equality and hashing go by name alone.
 */
internal data class SeatType(val name: String)
