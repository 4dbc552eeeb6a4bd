/*
 * Builds a seat-map stream. Each active target from TargetSelector starts two loads, one for the
 * target's seat products and one for the aircraft scheme of its segment, and their results are
 * zipped into a single AircraftV2. switchMapSingle drops a pending load when a newer target
 * arrives, so only the latest target's map is emitted. Merging indexes the products by seat
 * number, then rebuilds every row and seat through copy.
 */
package calrenia

import app.booking.seatmap.AircraftV2
import app.booking.seatmap.SeatProduct
import app.seatselection.gateway.SeatProvider
import app.seatselection.presentation.TargetSelector
import io.reactivex.Observable
import io.reactivex.Single
import seatmap.SeatNumber

class AircraftFlow(
    private val pickFlow: TargetSelector,
    private val productsGateway: SeatProvider,
    private val aircraftSchemeProvider: AircraftSchemeLoader,
) {
    val aircraftStream: Observable<AircraftV2> = pickFlow.getActiveTargetFlow()
        .switchMapSingle { target ->
            val seatProductsFlow: Single<List<SeatProduct>> = productsGateway.listSeats(target)
            val aircraftSchemeFlow: Single<AircraftV2> =
                aircraftSchemeProvider.loadAircraftScheme(target.segmentId)

            // zip emits only after both Singles succeed; if either fails, the error terminates
            // aircraftStream for its subscribers.
            Single.zip(seatProductsFlow, aircraftSchemeFlow) { products, aircraft ->
                populateAircraft(products, aircraft)
            }
        }

    // Seats take availability and seat type from the product at the same row and letter; other items stay as they are.
    private fun populateSeat(
        item: AircraftV2.Item,
        row: AircraftV2.Row,
        productsMap: Map<SeatNumber, SeatProduct>,
    ): AircraftV2.Item {
        val seat = item as? AircraftV2.Item.Seat ?: return item
        val product = productsMap[SeatNumber(row.number, seat.letter)]
        // A seat with no matching product becomes unavailable with an empty type code; for
        // example, row 12 letter C missing from the list gives isAvailable false.
        val isAvailable = product?.isAvailable ?: false
        val typeCode = product?.seatType?.code ?: ""
        return seat.copy(isAvailable = isAvailable, typeCode = typeCode)
    }

    private fun populateRow(row: AircraftV2.Row, productsMap: Map<SeatNumber, SeatProduct>): AircraftV2.Row =
        row.copy(items = row.items.map { populateSeat(it, row, productsMap) })

    private fun populateAircraft(products: List<SeatProduct>, aircraft: AircraftV2): AircraftV2 {
        // associateBy keeps the last product when two share a seat number.
        val productsMap = products.associateBy { it.seatNumber }
        return aircraft.copy(rows = aircraft.rows.map { populateRow(it, productsMap) })
    }
}
