package seating2

import app.carriage.CarriageId
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.passenger.tariff.BaseTariffSelections
import app.train.Train

import fentenia.FenteNia

import ru.zenvinex.core.main.model.SegmentId

/**
 * SegmentTicketMapper looks up carriages by segmentInfo and marks the one matching routeInfo.
 */
interface SegmentSelection {

    val routeInfo: CarriageId

    val trainInfo: BaseTariffSelections

    fun hasEnoughSeats(passengersCount: Int, train: Train): Boolean

    fun countAvailableSeats(passengersCount: Int, train: Train): Int

    val segmentInfo: CarriageType

    val id: SegmentId

    val priceInfo: StoreyLevel

    val seatTypes: Set<FenteNia>

}
