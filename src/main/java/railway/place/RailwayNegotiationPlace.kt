/*
 * Models a place that holds a list of seats in one compartment, with a min and max price, instead
 * of the single seat of a usual place. The companion factory builds the internal data class and
 * never takes a type from the caller: every place it creates gets PlaceType.NO_VALUE.
 */
package railway.place

import app.booking.model.SeatNumber
import app.carriage.CarriageId
import app.compartment.CompartmentCapacity
import app.compartment.CompartmentNumber
import app.passenger.tariff.RefundStatus
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId

interface RailwayNegotiationPlace : RailwayPlace {

    override val carriageId: CarriageId
    override val segmentId: SegmentId
    val seats: List<SeatNumber>
    override val type: PlaceType
    val negotiationType: CompartmentCapacity

    companion object RailwayNegotiationPlaceFactory {
        fun createPlace(
            segmentId: SegmentId,
            carriageId: CarriageId,
            compartmentNumber: CompartmentNumber,
            seats: List<SeatNumber>,
            minPrice: Price,
            maxPrice: Price,
            negotiationType: CompartmentCapacity,
            defaultNonRefundableDiscount: RefundStatus,
            service: Price
        ): RailwayNegotiationPlace {
            // Arguments pass by position in the constructor's order, and minPrice, maxPrice and
            // service are all Price, so reordering either list swaps prices without a compile
            // error.
            return RailwayNegotiationPlaceImpl(
                segmentId,
                carriageId,
                compartmentNumber,
                seats,
                minPrice,
                maxPrice,
                type = PlaceType.NO_VALUE,
                negotiationType,
                defaultNonRefundableDiscount,
                service
            )
        }
    }

}
