package app.railway.mappers

import seats.AllocationTypeSwitcherAdapterItem
import ru.zenvinex.core.main.model.SegmentId
import seating2.AllocationType
import we.j_2

class SelectionTypeSwitcherMapper {

    /**
     * Depends only on its arguments; unlike the sibling mappers, it reads no RailwayState.
     */
    fun switchSelectionType(
        segmentId: SegmentId,
        allocationType: AllocationType,
    ): j_2<AllocationTypeSwitcherAdapterItem> {
        return j_2.create { emitter ->
            emitter.onSuccess(AllocationTypeSwitcherAdapterItem(segmentId, allocationType))
        }
    }
}
