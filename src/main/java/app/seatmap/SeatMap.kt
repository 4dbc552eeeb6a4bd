/*
 * Gson model of a seat map: a description plus rows, where each row holds an index and a list of
 * cells. JSON keys are mapped through SerializedName. Because Cell is a sealed interface, reading
 * rows needs cellAdapterFactory registered with Gson.
 */
package app.seatmap

import com.google.gson.annotations.SerializedName

class SeatMap(
    @field:SerializedName("seat_characteristics") val description: Description,
    @field:SerializedName("schema") val rows: List<Row>
) {

    sealed interface Cell {

        object Aisle : Cell

        data class Seat(
            @field:SerializedName("position") val position: String,
            @field:SerializedName("window") val isNearWindow: Boolean,
            @field:SerializedName("available") val available: Boolean?,
            @field:SerializedName("name") val label: String?
        ) : Cell
    }

    data class Row(
        @field:SerializedName("row") val index: Int,
        @field:SerializedName("seats") val cols: List<Cell>
    )

    data class Description(
        @field:SerializedName("exit_rows") val exitRows: List<Int>,
        @field:SerializedName("wing_rows") val wingRows: Any,
        @field:SerializedName("decks") val decks: Any
    )
}
