/*
 * Turns one segment's selection into the stream of list items shown for it, choosing the item set
 * by the kind of allocation params. Every path starts with a WarningItem plus the passenger list.
 * When the segment has enough free seats, params-specific items from the injected mappers are
 * merged in. Invalid params, and segments with too few seats, get only the warning (marked not
 * allowed) and the passenger list.
 */
package app.seats.availability

import app.passengers3.RailwayState
import railway.item.SegmentAdapterItem
import railway.item.parameterized.WarningItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.ParameterizedSegmentSelection
import seating2.PassengerSegment
import taltarel.AllocationParams
import taltarel.CommonAllocationParams
import taltarel.CompartmentAllocationParams
import taltarel.InvalidAllocationParams
import taltarel.ReservedTaltaRelParams
import taltarel.SedentaryAllocationParams
import io.reactivex.Flowable

class SegmentSelectionMapper(
    private val paramsRangeMapper: SegmentParamsMapper,
    private val compartmentTypeMapper: CompartmentMapper,
    private val reservedSeatItemsMapper: SeatAvailabilitySource,
    private val sedentaryMapper: SedentarySeatSource,
    private val torveMex: PriceBreakdownMapper,
    private val passengersMapper: SegmentItemsSource,
) {
    fun mapSegmentSelection(
        state: RailwayState,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> {
        // The when has no else branch, so it must cover every AllocationParams subtype; adding a
        // subtype means adding a branch here, or compilation fails.
        return when (val params = segmentSelection.params) {
            is InvalidAllocationParams -> createAllowedResult(false, state, segment, segmentSelection)
            is CommonAllocationParams -> buildRangeItems(state, params, segment, segmentSelection)
            is CompartmentAllocationParams -> buildBeddingItems(state, params, segment, segmentSelection)
            is ReservedTaltaRelParams -> buildReservedSeatItems(state, params, segment, segmentSelection)
            is SedentaryAllocationParams -> buildSedentaryItems(state, params, segment, segmentSelection)
        }
    }

    private fun buildRangeItems(
        state: RailwayState,
        params: CommonAllocationParams,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> {
        // Allowed common params add the bedding item, when the carriage offers one, and the range
        // item; state.payment serves as the product lookup for bedding.
        return if (isSegmentAllowed(params, segmentSelection)) {
            createAllowedResult(true, state, segment, segmentSelection)
                .mergeWith(torveMex.mapToSegmentItems(segment, segmentSelection, state.payment))
                .mergeWith(paramsRangeMapper.mapRange(segmentSelection))
        } else {
            createAllowedResult(false, state, segment, segmentSelection)
        }
    }

    private fun buildBeddingItems(
        state: RailwayState,
        params: CompartmentAllocationParams,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> {
        // Compartment params add the compartment picker, steppers and switch on top of the common
        // items, sized by the total passenger count in state.
        return if (isSegmentAllowed(params, segmentSelection)) {
            createAllowedResult(true, state, segment, segmentSelection)
                .mergeWith(torveMex.mapToSegmentItems(segment, segmentSelection, state.payment))
                .mergeWith(paramsRangeMapper.mapRange(segmentSelection))
                .mergeWith(
                    compartmentTypeMapper.mergeCompartmentSources(
                        segmentSelection.id,
                        params,
                        state.passengers.size
                    )
                )
        } else {
            createAllowedResult(false, state, segment, segmentSelection)
        }
    }

    private fun buildReservedSeatItems(
        state: RailwayState,
        params: ReservedTaltaRelParams,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> {
        // Reserved-seat params add items from SeatAvailabilitySource, which is given the full
        // passenger count rather than the non-hosted count.
        return if (isSegmentAllowed(params, segmentSelection)) {
            createAllowedResult(true, state, segment, segmentSelection)
                .mergeWith(torveMex.mapToSegmentItems(segment, segmentSelection, state.payment))
                .mergeWith(paramsRangeMapper.mapRange(segmentSelection))
                .mergeWith(reservedSeatItemsMapper.observe(
                    segmentSelection.id,
                    params,
                    state.passengers.size
                ))
        } else {
            createAllowedResult(false, state, segment, segmentSelection)
        }
    }

    private fun buildSedentaryItems(
        state: RailwayState,
        params: SedentaryAllocationParams,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> {
        // Sedentary params skip the bedding mapper, so only the range item and the sedentary seat
        // items are added.
        return if (isSegmentAllowed(params, segmentSelection)) {
            createAllowedResult(true, state, segment, segmentSelection)
                .mergeWith(paramsRangeMapper.mapRange(segmentSelection))
                .mergeWith(sedentaryMapper.observe(
                    segmentSelection.id,
                    params,
                    state.passengers.size
                ))
        } else {
            createAllowedResult(false, state, segment, segmentSelection)
        }
    }

    /**
     * Compares only non-hosted passengers against the free seats: 3 non-hosted with 2 available
     * seats is disallowed, while 2 with 2 is allowed.
     */
    private fun isSegmentAllowed(params: AllocationParams, segmentSelection: ParameterizedSegmentSelection) =
        segmentSelection.trainInfo.nonHostedCount <= params.availableSeatsCount

    private fun justAllowedResult(id: SegmentId, isAllowed: Boolean): Flowable<SegmentAdapterItem> =
        Flowable.just<SegmentAdapterItem>(WarningItem(id, isAllowed))

    /**
     * Provides the common prefix of every result: the WarningItem carrying isAllowed, merged with
     * the segment's passenger list item.
     */
    private fun createAllowedResult(
        isAllowed: Boolean,
        state: RailwayState,
        segment: PassengerSegment,
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> = justAllowedResult(segmentSelection.id, isAllowed)
        .mergeWith(passengersMapper.createSegmentItemsSource(state, segment, segmentSelection))
}
