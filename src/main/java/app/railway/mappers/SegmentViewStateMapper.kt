package app.railway.mappers

import app.passengers3.RailwayState
import railway.item.SegmentAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType
import we.h_2
import we.j_2

class SegmentViewStateMapper(
    private val headerMapper: HeaderMapper,
    private val carriageTypePickerMapper: CarriageTypePickerMapper,
    private val storeyPickerMapper: RailwaySegmentSource,
    private val carriagePickerMapper: CarriagePickerMapper,
    private val carriageDescriptionMapper: CarriageDescriptionMapper,
    private val selectionTypeSwitcherMapper: SelectionTypeSwitcherMapper,
    private val confirmationMapper: ConfirmationMapper
) {

    /**
     * Every mapper reads the same state and segmentId, and only the selection-type switcher gets
     * allocationType. A segment missing from seatMap makes the header and description mappers
     * throw on !!.
     */
    fun combineStates(
        state: RailwayState,
        segmentId: SegmentId,
        allocationType: AllocationType
    ): h_2<SegmentAdapterItem> {
        return j_2.B(
            headerMapper.mapHeader(segmentId, state.seatMap[segmentId]).F(),
            carriageTypePickerMapper.mapCarriageTypePicker(segmentId, state).F(),
            storeyPickerMapper.segmentSingle(segmentId, state).F(),
            carriagePickerMapper.mapCarriagePicker(segmentId, state).F(),
            carriageDescriptionMapper.mapCarriageDescription(segmentId, state).F(),
            selectionTypeSwitcherMapper.switchSelectionType(segmentId, allocationType).F(),
            confirmationMapper.mapConfirmation(segmentId, state).F(),
        )
    }
}
