/*
 * Assembles all rows of one segment's screen by running seven mappers over the same RailwayState
 * and merging their Maybes into one Flowable. Each source's error is turned into completion, so a
 * failing row is left out while the others still emit.
 */
package app.railway.mappers

import app.passengers3.RailwayState
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType
import io.reactivex.Flowable
import io.reactivex.Maybe

class SegmentViewStateMapper(
    private val headerMapper: HeaderMapper,
    private val carriageTypePickerMapper: CarriageTypePickerMapper,
    private val storeyPickerMapper: RailwaySegmentSource,
    private val carriagePickerMapper: CarriagePickerMapper,
    private val carriageDescriptionMapper: CarriageDescriptionMapper,
    private val selectionTypeSwitcherMapper: SelectionTypeSwitcherMapper,
    private val confirmationMapper: ConfirmationMapper
) {

    fun combineStates(
        state: RailwayState,
        segmentId: SegmentId,
        allocationType: AllocationType
    ): Flowable<SegmentAdapterItem> {
        // mergeArray subscribes to every source and passes items on as each source produces them,
        // so row order follows the sources' timing rather than argument position alone.
        return Maybe.mergeArray(
            headerMapper.mapHeader(segmentId, state.seatMap[segmentId]).onErrorComplete(),
            carriageTypePickerMapper.mapCarriageTypePicker(segmentId, state).onErrorComplete(),
            storeyPickerMapper.segmentSingle(segmentId, state).onErrorComplete(),
            carriagePickerMapper.mapCarriagePicker(segmentId, state).onErrorComplete(),
            carriageDescriptionMapper.mapCarriageDescription(segmentId, state).onErrorComplete(),
            selectionTypeSwitcherMapper.switchSelectionType(segmentId, allocationType).onErrorComplete(),
            confirmationMapper.mapConfirmation(segmentId, state).onErrorComplete(),
        )
    }
}
