/*
 * Shared contract for railway places: where a place is, its category, its price bounds, its
 * service price and refund status, and a seat lookup by raw string. Being sealed, it can be
 * implemented only in this package and module.
 */
package railway.place

import app.carriage.CarriageId
import app.compartment.CompartmentNumber
import app.passenger.tariff.RefundStatus
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId

sealed interface RailwayPlace {

    val carriageId: CarriageId
    val segmentId: SegmentId
    val compartmentNumber: CompartmentNumber
    val type: PlaceType

    val minPrice: Price
    val maxPrice: Price
    val service: Price
    val defaultNonRefundableDiscount: RefundStatus

    fun hasSeat(seatNumber: String): Boolean
}
