/*
 * Builds the adapter-item stream for one segment of a RailwayState. It picks an allocation type
 * from the segment selections and asks the general mapper for the shared segment state under that
 * type. That state is then merged with items from a mapper chosen by the segment's selection kind:
 * validation for manual selections and parameter mapping for parameterized ones.
 */
package torvemex

import app.railway.mappers.SegmentViewStateMapper
import railway.attachment.SegmentValidationUseCase
import app.seats.availability.SegmentSelectionMapper
import seating2.ManualSegmentSelection
import seating2.ParameterizedSegmentSelection
import seating2.AllocationType
import app.passengers3.RailwayState
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import io.reactivex.Flowable

/**
 * Contains function to map [RailwayState] to adapter items of seats allocation
 */
class AllocationStateMapper(
        private val generalMapper: SegmentViewStateMapper,
        private val allocationOnMapItemsMapper: SegmentValidationUseCase,
        private val allocationByParamsItemsMapper: SegmentSelectionMapper
) {

    fun mapSegment(state: RailwayState, segmentId: SegmentId): Flowable<SegmentAdapterItem> {
        // Sorting makes the smallest SegmentId the first segment; an empty seatMap makes firstKey
        // throw.
        val firstSegmentId = state.seatMap.toSortedMap().firstKey()
        // Segments after the first one take their allocation type from the first segment's selection
        val type = when {
            // The flag is true only for a lone or first segment. For example, a manual first
            // segment yields ByDemandAllocationType(true), and a later segment after it gets
            // MapAllocationType(false).
            state.seatMap.size == 1 || firstSegmentId == segmentId -> when (state.carriageType[segmentId]) {
                is ManualSegmentSelection -> AllocationType.ByDemandAllocationType(true)
                is ParameterizedSegmentSelection -> AllocationType.MapAllocationType(true)
            }
            else -> when (state.carriageType[firstSegmentId]) {
                is ManualSegmentSelection -> AllocationType.MapAllocationType(false)
                is ParameterizedSegmentSelection -> AllocationType.ByDemandAllocationType(false)
            }
        }

        val segmentState = generalMapper.combineStates(state, segmentId, type)

        // mergeWith interleaves both streams, so items arrive in emission order rather than
        // grouped by source.
        return when (val selection = state.carriageType[segmentId]) {
            is ManualSegmentSelection -> segmentState.mergeWith(allocationOnMapItemsMapper.validate(state, selection))
            is ParameterizedSegmentSelection -> segmentState.mergeWith(allocationByParamsItemsMapper.mapSegmentSelection(state,
                    state.seatMap[segmentId], selection))
        }
    }
}
