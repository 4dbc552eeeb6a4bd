/*
 * Pairs a seat type with how many seats of it were chosen.
 */
package itinerary2

import booking.search.Subvariant

class CarriageSelection(
    val type: Subvariant.SeatType,
    val count: Int
)
