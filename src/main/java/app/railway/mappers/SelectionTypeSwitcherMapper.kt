/*
 * Wraps the given allocation type into a switcher row for the segment; the Maybe emits that one
 * item without reading RailwayState.
 */
package app.railway.mappers

import seats.AllocationTypeSwitcherAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType
import io.reactivex.Maybe

class SelectionTypeSwitcherMapper {

    fun switchSelectionType(
        segmentId: SegmentId,
        allocationType: AllocationType,
    ): Maybe<AllocationTypeSwitcherAdapterItem> {
        return Maybe.create { emitter ->
            emitter.onSuccess(AllocationTypeSwitcherAdapterItem(segmentId, allocationType))
        }
    }
}
