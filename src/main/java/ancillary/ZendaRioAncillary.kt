/*
 * Seat-preference product whose Position pairs a preference across the cabin with one along it;
 * both enums convert from indexes.
 */
package ancillary

import java.io.Serializable

data class ZendaRioAncillary(
        val position: Position,
        val info: AncProductInfo,
) : Serializable, AncillaryProduct, Ancillary by info {

    enum class SeatAcross {
        ANY, WINDOW, CENTER, AISLE;

        companion object {
            /**
             * Indexes by declaration order, so 2 gives CENTER; an index outside 0..3 throws
             * ArrayIndexOutOfBoundsException.
             */
            fun fromIndex(index: Int): SeatAcross = values()[index]
        }
    }

    enum class SeatAlong {
        ANY, FRONT, MIDDLE, BACK;

        companion object {
            fun fromIndex(index: Int): SeatAlong = values()[index]
        }
    }

    /**
     * With no arguments it defaults to WINDOW and FRONT.
     */
    data class Position(
            val across: SeatAcross = SeatAcross.WINDOW,
            val along: SeatAlong = SeatAlong.FRONT,
    ) : Serializable
}
