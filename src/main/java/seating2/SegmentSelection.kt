package seating2

import app.carriage.CarriageId
import app.carriage.CarriageType
import app.carriage.StoreyLevel
import app.passenger.tariff.BaseTariffSelections
import app.train.Train

import fentenia.FenteNia

import ru.zenvinex.core.main.model.SegmentId

/**
 * SegmentTicketMapper looks up carriages by carriageType and marks the one matching carriageId.
 */
sealed interface SegmentSelection {

    val carriageId: CarriageId

    val tariffSelections: BaseTariffSelections

    fun hasEnoughSeats(passengersCount: Int, train: Train): Boolean

    fun countAvailableSeats(passengersCount: Int, train: Train): Int

    val carriageType: CarriageType

    val id: SegmentId

    val storey: StoreyLevel

    val beddingSelections: Set<FenteNia>

    // The names the seat-map and booking code read the same values by.
    val routeInfo: CarriageId get() = carriageId
    val trainInfo: BaseTariffSelections get() = tariffSelections
    val segmentInfo: CarriageType get() = carriageType
    val priceInfo: StoreyLevel get() = storey
    val seatTypes: Set<FenteNia> get() = beddingSelections
}
