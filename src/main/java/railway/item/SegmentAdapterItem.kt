/*
 * Base for list items whose diff id pairs the segment's integer with an index for each type, so
 * the id ignores the other fields.
 */
package railway.item

import adapter.DiffItem
import ru.zenvinex.core.main.model.SegmentId

abstract class SegmentAdapterItem(
    segmentId: SegmentId,
    indexInGroup: Int,
) : DiffItem {

    /**
     * Built once at construction; id returns this same object on every read.
     */
    private val itemId = DiffItem.ItemIndex(
        segmentId.asInt(),
        indexInGroup
    )

    override val id: DiffItem.ItemIndex get() = itemId
}
