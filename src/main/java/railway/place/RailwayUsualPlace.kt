/*
 * Models a place with exactly one seat, given as number. The companion factory builds a
 * RailwayUsualPlaceImpl and passes the caller's type through unchanged, unlike the negotiation
 * factory, which fixes the type.
 */
package railway.place

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.passenger.tariff.RefundStatus
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId

interface RailwayUsualPlace : RailwayPlace {
    companion object RailwayUsualRailwayPlaceFactory {
        fun createPlace(
            segmentId: SegmentId,
            carriageId: CarriageId,
            compartmentNumber: CompartmentNumber,
            number: SeatNumber,
            type: PlaceType,
            minPrice: Price,
            maxPrice: Price,
            defaultNonRefundableDiscount: RefundStatus,
            service: Price
        ): RailwayUsualPlace {
            // Arguments pass by position: number becomes the private seatNumber, and minPrice,
            // maxPrice and service share the Price type, so the order must match the constructor
            // exactly.
            return RailwayUsualPlaceImpl(
                segmentId,
                carriageId,
                compartmentNumber,
                number,
                type,
                minPrice,
                maxPrice,
                defaultNonRefundableDiscount,
                service
            )
        }
    }

    /**
     * hasSeat in the implementation compares its argument against this value.
     */
    val number: SeatNumber
    override val carriageId: CarriageId
    override val segmentId: SegmentId
    override val compartmentNumber: CompartmentNumber
    override val type: PlaceType
}
