/*
 * Data class behind a single-seat place; it stores the seat privately as seatNumber and exposes it
 * read-only through number.
 */
package railway.place

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.passenger.tariff.RefundStatus
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId

data class RailwayUsualPlaceImpl(
    override val segmentId: SegmentId,
    override val carriageId: CarriageId,
    override val compartmentNumber: CompartmentNumber,
    private val seatNumber: SeatNumber,
    override val type: PlaceType,
    override val minPrice: Price,
    override val maxPrice: Price,
    override val defaultNonRefundableDiscount: RefundStatus,
    override val service: Price
) : RailwayUsualPlace {
    override val number: SeatNumber
        get() = seatNumber


    /**
     * The parameter shadows the private seatNumber property, so the check reads number instead; it
     * is true only when SeatNumber built from the argument equals this place's seat.
     */
    override fun hasSeat(seatNumber: String): Boolean {
        return number == SeatNumber(seatNumber)
    }
}
