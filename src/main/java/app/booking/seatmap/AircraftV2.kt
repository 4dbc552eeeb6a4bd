/*
 * Describes a seat map as aircraft details plus ordered rows. Each row's cells are either a gap or
 * a seat with its position, window flag, availability and label.
 */
package app.booking.seatmap

data class AircraftV2(
    val description: Description,
    val rows: List<Row>,
) {
    sealed interface SeatCell {

        /**
         * A single shared instance that marks a column with no seat.
         */
        object EmptyCell : SeatCell

        data class Seat(
            val position: String,
            val isNearWindow: Boolean,
            val available: Boolean,
            val label: String,
        ) : SeatCell
    }

    data class Description(
        val exitRows: List<Int>,
        val wingRows: Any,
        val decks: Any,
    )

    data class Row(
        val index: Int,
        val cols: List<SeatCell>,
    )
}
