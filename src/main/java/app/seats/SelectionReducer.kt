/*
 * Applies a change of allocation type to a ready railway state. reduce resolves a new selection
 * for the action's segment, or for every segment on a round trip, where only the first segment may
 * change the type. Map allocation hands the existing selection to newSelection for the first
 * passenger. By-demand allocation builds a parameterized selection from the carriage,
 * per-passenger child tariffs, optional bedding and SeatAllocator range parameters.
 */
package app.seats

import app.carriage.CarriageId
import app.passenger.tariff.TariffSelections
import app.passengers3.RailwayState
import app.passengers3.RailwayStateImpl
import app.passengers3.newSelection
import app.railway.seats.ChildTariffResolver
import app.railway2.RailwaySelections
import app.seatmap.action.ChangeAllocationType
import fentenia.BeddingByDemandProduct
import core.result.Deferred
import passenger2.Passenger2
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import seating2.SegmentSelection

object SelectionReducer {

    fun Deferred.Ready<RailwayStateImpl>.reduce(action: ChangeAllocationType): Deferred<RailwayStateImpl> = map { state ->

        val id = action.segmentId
        val allocationType = action.pendingAllocationType

        // The first segment in key order decides whether the trip is a round trip; an empty seat
        // map makes firstKey throw NoSuchElementException.
        val roundTripId = state.seatMap.toSortedMap().firstKey()
        val roundTrip = state.seatMap[roundTripId]!!.isRoundTrip

        // On a round trip, an action for any later segment fails with IllegalStateException
        // through error.
        if (roundTrip && action.segmentId != roundTripId) {
            error("Ошибка. В случае с RoundTrip выбор типа рассадки должен быть только у первого сегмента")
        }

        // In the round-trip branch, each selection's id is destructured and paired with a
        // selection resolved for it, and the pairs are rebuilt into RailwaySelections.
        if (roundTrip) {
            // для RoundTrip тип рассадки применяется ко всем сегментам
            state.copy(
                selections = state.selections
                    .map { (id) -> id to state.resolveSelection(id, allocationType) }
                    .toMap()
                    .let(::RailwaySelections)
            )
        } else {
            state.copy(
                selections = state.selections.withSelection(state.resolveSelection(id, allocationType))
            )
        }
    }

    private fun RailwayStateImpl.resolveSelection(
        segmentId: SegmentId,
        allocationType: AllocationType
    ): SegmentSelection {
        return when (allocationType) {

            is AllocationType.MapAllocationType -> {

                // Map allocation always restarts from the first passenger's index, and
                // passengers.first() throws if the list is empty.
                val id = passengers.first().index

                // !! throws NullPointerException when the segment has no selection yet.
                val current = selections[segmentId]!!

                newSelection(current, id)
            }

            is AllocationType.ByDemandAllocationType -> {

                val current = selections[segmentId]!!

                // Bedding is only offered when config.isBeddingPrepickEnabled, and otherwise the set stays
                // empty.
                val demandBedding = payment
                    .findFirstMatching(segmentId, current.carriageId)
                    .takeIf { config.isBeddingPrepickEnabled }

                // A found product becomes a one-element set.
                val beddingSelections = demandBedding
                    ?.let(::setOf)
                    ?: emptySet()

                buildSelection(
                    currentSelection = current,
                    railwayState = this,
                    beddingSelections = beddingSelections
                )
            }
        }
    }

    /**
     * Both the tariff map and the allocation parameters are rebuilt from the full passenger list,
     * not only from the current passenger.
     */
    private fun buildSelection(
        currentSelection: SegmentSelection,
        railwayState: RailwayState,
        beddingSelections: Set<BeddingByDemandProduct>
    ): ParameterizedSegmentSelection {

        val segment = railwayState.seatMap[currentSelection.id]
        // When the carriage has no seats on the current storey, params becomes the
        // InvalidAllocationParams returned by SeatAllocator.
        val carriage = segment.getCarriage(currentSelection.carriageId)

        // The storey switcher is shown only for exactly two storeys, and the current storey is
        // passed on.
        return ParameterizedSegmentSelection(
            id = currentSelection.id,
            carriageId = currentSelection.carriageId,
            storey = currentSelection.storey,
            carriageType = currentSelection.carriageType,
            tariffSelections = buildPassengerMap(segment, currentSelection.carriageId, railwayState.passengers),
            beddingSelections = beddingSelections,
            isTwoStoreys = segment.getCarriage(currentSelection.carriageId).storeys.count() == 2,
            params = SeatAllocator().allocate(
                segment = segment,
                carriage = carriage,
                storey = currentSelection.storey,
                passengers = railwayState.passengers
            )
        )
    }

    /**
     * Maps each passenger's index to the tariff that ChildTariffResolver picks, given whether the
     * carriage allows a child tariff type; if two passengers share an index, associate keeps the
     * later one.
     */
    private fun buildPassengerMap(
        segment: PassengerSegment, carriageId: CarriageId,
        passengers: List<Passenger2>
    ): TariffSelections {
        return TariffSelections(passengers.associate {
            it.index to ChildTariffResolver.resolveChildTariff(it, segment, segment.getCarriage(carriageId).isChildTariffTypeAllowed)
        })
    }
}
