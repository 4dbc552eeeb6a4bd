/*
 * Holds one immutable snapshot of a booking's railway seat selections and answers price and status
 * queries against it. Prices combine place prices from the seat map, bedding products and the
 * per-segment selections, in the booking's currency with zero as fallback. The singleCarriage and
 * valid flags are computed once at construction, so changed selections or passengers need a new
 * instance, such as a data class copy.
 */
package app.passengers3

import app.carriage.CarriageId
import passenger.Passenger
import bedding.prepick.BeddingPrepickConfig
import app.railway2.BookingData
import app.railway2.RailwaySegmentMap
import app.railway2.RailwaySelections
import app.railway2.SegmentProductLookup
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.model.zero
import app.booking.model.SelectedSeatInfo
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection

data class RailwayStateImpl(
    val booking: BookingData,
    private val products: SegmentProductLookup,
    override val config: BeddingPrepickConfig,
    private val segments: RailwaySegmentMap,
    val selections: RailwaySelections,
    override val passengers: List<Passenger>,
    private val isReserved: Boolean,
    val selectedSeatInformation: SelectedSeatInfo?
) : RailwayState {

    // True when all carriages of all segments share one distinct carrier code.
    private val singleCarriage = segments
        .values
        .map { railwayPlaceMap ->
            railwayPlaceMap
                .carriagesByType
                .values
                .map { carriages -> carriages.map { place -> place.carCarrier.name } }
                .flatten()
        }
        .flatten()
        .toSet()
        .size == 1

    // True when every selection is available for the current passenger count.
    private val valid = selections.values
        .all { selection -> selection.hasEnoughSeats(passengers.size, segments[selection.id]) }

    override val seatMap: RailwaySegmentMap get() = segments

    override fun getSeatPrice(segmentId: SegmentId, passengerIndex: PassengerIndex, carriageId: CarriageId, seatNumber: String): Price {
        // An unknown seat number gives a zero seat price rather than an error.
        val baseSeatPrice = segments[segmentId]
            .getCarriage(carriageId)
            .places
            .find { seat -> seat.hasSeat(seatNumber) }
            ?.maxPrice
            ?: Price.zero(booking.currency)
        // Bedding is looked up for this segment, carriage and passenger, so maxPrice 100 plus
        // bedding 20 gives 120.
        val bedsPrice = products.findPassengerProduct(segmentId, carriageId, passengerIndex)?.price ?: Price.zero(booking.currency)
        return baseSeatPrice + bedsPrice
    }

    override fun getPassengerPrice(segmentId: SegmentId, passengerIndex: PassengerIndex): Price {
        // Only manual selections carry per-passenger choices; a parameterized or absent selection
        // prices the passenger at zero.
        val selection = selections[segmentId] as? ManualSegmentSelection
            ?: return Price.zero(booking.currency)

        val seatPrice = selection.tariffSelections
            .places[passengerIndex]
            ?.place
            ?.maxPrice
            ?: Price.zero(booking.currency)

        val bedsPrice = selection
            .beddingSelections
            .find { p -> p.passengerIndex == passengerIndex }
            ?.price
            ?: Price.zero(booking.currency)

        // Subtracting this amount gives, e.g., 100 + 20 - 15 = 105; a passenger without a tariff
        // choice gets zero for both the seat and this amount.
        val discountPrice = selection.tariffSelections.places[passengerIndex]?.priceForPassenger(passengerIndex) ?: Price.zero(booking.currency)
        return seatPrice + bedsPrice - discountPrice
    }

    override fun getSegmentPrice(segmentId: SegmentId): Price {
        // The when has no else branch, so these two are the only selection kinds. In the manual
        // branch, equal choice values count once for the seat price, but each bedding and each
        // per-passenger amount counts: two passengers on one equal choice at 100, with bedding of
        // 20 each and 10 off each, give 100 + 40 - 20 = 120.
        return when (val selection = selections[segmentId]) {
            is ManualSegmentSelection ->
                selection.tariffSelections
                    .places
                    .values
                    .distinct()
                    .map { choice -> choice.place.maxPrice }
                    .sumOrZero(booking.currency) +
                        selection.beddingSelections
                            .map { p -> p.price }
                            .sumOrZero(booking.currency) -
                        selection
                            .tariffSelections
                            .places
                            .mapNotNull { (index, choice) -> choice.priceForPassenger(index) }
                            .sumOrZero(booking.currency)

            is ParameterizedSegmentSelection -> {
                // Parameterized selections price every non-hosted passenger at the carriage's
                // cheapest place, e.g. 80 times 3 is 240; minOf throws if the carriage has no
                // places.
                val segmentPrice = segments[segmentId]
                    .getCarriage(selection.carriageId)
                    .places
                    .minOf { product -> product.maxPrice }
                    .times(selection.tariffSelections.nonHostedCount)

                // Only the first bedding selection is added, once for the whole segment, so 240
                // plus bedding of 30 gives 270.
                val preItem = selection.beddingSelections.firstOrNull()
                segmentPrice + (preItem?.price ?: Price.zero(booking.currency))
            }
        }
    }

    override fun isSegmentSelected(segmentId: SegmentId): Boolean {
        val selection = selections[segmentId]
        // Applies to one segment the same seat-count check that the valid flag applies to all
        // selections.
        return selection.hasEnoughSeats(passengers.size, segments[segmentId])
    }

    override val carriageType: RailwaySelections get() = selections

    override val payment: SegmentProductLookup get() = products

    override val isCancellable: Boolean get() = isReserved

    override val currentStep: SelectedSeatInfo? get() = selectedSeatInformation

    override val isLoading: Boolean get() = valid

    override val isSingleCarriage: Boolean get() = singleCarriage

    /**
     * Prints each constructor value except products, config and isReserved on its own line, with
     * selectedSeatInformation read through currentStep.
     */
    override fun toString(): String {
        return buildString {
            appendLine()
            append("RailwayStateImpl(")
            appendLine()
            append("booking=")
            append(booking)
            appendLine()
            append(", segments=")
            append(segments)
            appendLine()
            append(", selections=")
            append(selections)
            appendLine()
            append(", passengers=")
            append(passengers)
            appendLine()
            append(", selectedSeatInformation=")
            append(currentStep)
            appendLine()
            append(")")
            appendLine()
        }
    }
}
