package app.seats.availability

import railway.item.SegmentAdapterItem
import railway.item.parameterized.RangeItem
import seating2.ParameterizedSegmentSelection
import we.h_2

class SegmentParamsMapper {
    /**
     * One RangeItem per segment, holding the params' lower and upper range limits unchanged.
     */
    fun mapRange(
        segmentSelection: ParameterizedSegmentSelection,
    ): h_2<SegmentAdapterItem> =
        h_2.just<SegmentAdapterItem>(
            RangeItem(
                segmentSelection.id,
                segmentSelection.params.lowerRangeLimit,
                segmentSelection.params.upperRangeLimit
            )
        )
}
