/*
 * Converts a SeatMap back into an AircraftV2, walking the description, the rows and the cells in
 * the same way as AircraftConverter but in the other direction. Aisles become empty cells. A seat
 * with no availability becomes unavailable, and a seat with no label gets an empty label, so those
 * nulls do not survive a round trip.
 */
package app.convert

import app.booking.seatmap.AircraftV2
import app.seatmap.SeatMap

class ReverseAircraftConverter(private val aircraft: SeatMap) {
    private fun convertColumn(col: SeatMap.Cell): AircraftV2.SeatCell {
        return when (col) {
            is SeatMap.Cell.Aisle -> AircraftV2.SeatCell.EmptyCell
            is SeatMap.Cell.Seat -> AircraftV2.SeatCell.Seat(position = col.position, isNearWindow = col.isNearWindow, available = col.available ?: false, label = col.label ?: "")
        }
    }

    private fun convertHeader(layout: SeatMap.Description): AircraftV2.Description {
        return AircraftV2.Description(exitRows = layout.exitRows, wingRows = layout.wingRows, decks = layout.decks)
    }

    private fun convertRow(row: SeatMap.Row): AircraftV2.Row {
        return AircraftV2.Row(index = row.index, cols = row.cols.map { convertColumn(it) })
    }

    fun convert(): AircraftV2 {
        val description = convertHeader(aircraft.description)
        return AircraftV2(description, rows = aircraft.rows.map { convertRow(it) })
    }
}
