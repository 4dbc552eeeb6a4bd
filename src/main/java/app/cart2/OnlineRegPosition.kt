/*
 * Serializable seat and cabin-zone preference, defaulting to a window seat in the middle zone.
 */
package app.cart2

import java.io.Serializable

data class OnlineRegPosition(
    val seat: Seat = Seat.WINDOW,
    val cabin: CabinZone = CabinZone.MIDDLE,
) : Serializable {
    enum class Seat { ANY, WINDOW, CENTER, AISLE; companion object { fun fromIndex(index: Int): Seat = values()[index] } }
    enum class CabinZone { ANY, FRONT, MIDDLE, BACK; companion object { fun fromIndex(index: Int): CabinZone = values()[index] } }

    companion object {
        // The units digit encodes the seat, the tens the cabin zone.
        fun fromIntPosition(intPosition: Int?): OnlineRegPosition? = intPosition?.let {
            // Each digit indexes its enum in declaration order, so 23 gives AISLE in MIDDLE. A
            // null input gives null. A digit above 3 or a negative number makes the lookup throw.
            OnlineRegPosition(
                Seat.fromIndex(it % 10),
                CabinZone.fromIndex(it / 10)
            )
        }
    }
}
