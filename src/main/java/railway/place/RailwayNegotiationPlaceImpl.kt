/*
 * Internal data class behind the negotiation factory, so equality and hashCode cover all ten
 * constructor values, including the seat list and its order.
 */
package railway.place

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.compartment.CompartmentCapacity
import app.compartment.CompartmentNumber
import app.passenger.tariff.RefundStatus
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId

internal data class RailwayNegotiationPlaceImpl(
    override val segmentId: SegmentId,
    override val carriageId: CarriageId,
    override val compartmentNumber: CompartmentNumber,
    override val seats: List<SeatNumber>,
    override val minPrice: Price,
    override val maxPrice: Price,
    override val type: PlaceType,
    override val negotiationType: CompartmentCapacity,
    override val defaultNonRefundableDiscount: RefundStatus,
    override val service: Price
) : RailwayNegotiationPlace {

    /**
     * Wraps the raw string in SeatNumber and does a linear search over seats using SeatNumber
     * equality; an empty seat list always gives false.
     */
    override fun hasSeat(seatNumber: String): Boolean {
        return seats.contains(SeatNumber(seatNumber))
    }


}
