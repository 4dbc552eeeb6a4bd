/*
 * Sealed set of payloads that describe which selection or info sheet should be shown and with what
 * data. Because the hierarchy is sealed, a `when` over it can cover every case. Some dialog
 * functions take a whole state, while others take fields unpacked from it.
 */
package app.selection4

import app.carriage.CarriageType
import app.compartment.CompartmentCapacity
import passenger2.Passenger2
import ru.zenvinex.core.main.model.PassengerIndex
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.SegmentId
import taltarel.CompartmentType
import taltarel.PlaceAllocationType
import app.calrenia.CompartmentSelection
import app.calrenia.IconWithTooltip
import app.passenger.tariff.Tariff

sealed class SelectionState {
    class FareOptions(
        val segmentId: SegmentId,
        val selected: CarriageType,
        val items: List<Pair<CarriageType, Price>>
    ) : SelectionState()

    class BaggageOptions(
        val segmentId: SegmentId,
        val items: List<CompartmentType>
    ) : SelectionState()

    class StateSelection(
        val state: CompartmentSelection
    ) : SelectionState()

    class ZalnoTro(
        val segmentId: SegmentId,
        val passengerIndex: PassengerIndex,
        val selected: Passenger2?,
        val hostPassengersList: List<Passenger2>
    ) : SelectionState()

    class NegotiationSelection(
        val negotiationType: CompartmentCapacity
    ) : SelectionState()

    /**
     * This state carries no data, so a single shared instance is enough.
     */
    data object NonRefundableDescription : SelectionState()

    class ExtraOptions(
        val segmentId: SegmentId,
        val items: List<PlaceAllocationType>
    ) : SelectionState()

    class RailwaySelection(
        val segmentId: SegmentId,
        val selectedIndex: PassengerIndex,
        val items: List<Tariff>,
        val selected: Tariff
    ) : SelectionState()

    class UtilitiesSelection(
        val utilities: List<IconWithTooltip>
    ) : SelectionState()
}
