/*
 * Bundles what seat picking on one segment needs: passengers, stations keyed by string, seats
 * already chosen per target, offered products, and whether free seats come with the tariff.
 */
package seatmap

import app.booking.seatmap.Passenger2
import app.booking.seatmap.PickingTarget
import app.booking.seatmap.SeatProduct
import app.booking.seatmap.Segment
import ru.zenvinex.core.main.model.TransportStation

class SegmentPickInfo(
    val segment: Segment,
    val transportStations: Map<String, TransportStation>,
    val passengers: List<Passenger2>,
    val selectedSeats: Map<PickingTarget, SeatProduct>,
    val availableProducts: List<SeatProduct>,
    val isFreeSeatsIncludedInTariff: Boolean
)
