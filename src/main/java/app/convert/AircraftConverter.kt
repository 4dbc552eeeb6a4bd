/*
 * Converts an AircraftV2 seat layout into a SeatMap: convert first maps the description into the
 * header, then maps every row, and each row maps its cells one by one. Empty cells become aisles,
 * and seats keep their position, window flag, availability and label unchanged. Row order and cell
 * order are kept as they are.
 */
package app.convert

import app.booking.seatmap.AircraftV2
import app.seatmap.SeatMap

class AircraftConverter(private val aircraft: AircraftV2) {
    private fun convertColumn(col: AircraftV2.SeatCell): SeatMap.Cell {
        // The when has no else branch, so it must cover every SeatCell kind for this to compile.
        return when (col) {
            is AircraftV2.SeatCell.EmptyCell -> SeatMap.Cell.Aisle
            is AircraftV2.SeatCell.Seat -> SeatMap.Cell.Seat(position = col.position, isNearWindow = col.isNearWindow, available = col.available, label = col.label)
        }
    }

    private fun convertHeader(description: AircraftV2.Description): SeatMap.Description {
        return SeatMap.Description(exitRows = description.exitRows, wingRows = description.wingRows, decks = description.decks)
    }

    private fun convertRow(row: AircraftV2.Row): SeatMap.Row {
        return SeatMap.Row(index = row.index, cols = row.cols.map { convertColumn(it) })
    }

    fun convert(): SeatMap {
        val layout = convertHeader(aircraft.description)
        return SeatMap(layout, aircraft.rows.map {
            convertRow(
                it
            )
        })
    }
}
