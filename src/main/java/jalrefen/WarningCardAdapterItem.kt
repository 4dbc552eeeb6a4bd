/*
 * Sealed base passing segmentId and index unchanged to SegmentAdapterItem.
 */
package jalrefen

import ru.zenvinex.core.main.model.SegmentId

sealed class WarningCardAdapterItem(private val segmentId: SegmentId, private val index: Int) :
    railway.item.SegmentAdapterItem(segmentId, index)
