/*
 * Wraps a selection's lower and upper range limits into one RangeItem tagged with the segment id,
 * emitted as a single-item Flowable.
 */
package app.seats.availability

import railway.item.SegmentAdapterItem
import railway.item.parameterized.RangeItem
import seating2.ParameterizedSegmentSelection
import io.reactivex.Flowable

class SegmentParamsMapper {
    fun mapRange(
        segmentSelection: ParameterizedSegmentSelection,
    ): Flowable<SegmentAdapterItem> =
        Flowable.just<SegmentAdapterItem>(
            RangeItem(
                segmentSelection.id,
                segmentSelection.params.lowerRangeLimit,
                segmentSelection.params.upperRangeLimit
            )
        )
}
