/*
 * Holds the fixed per-segment values that buildViewState copies into the item.
 */
package app.booking.baggage

import ru.zenvinex.core.main.model.SegmentId

internal class SegmentParams(
    val segmentId: SegmentId,
    val index: Int,
    val title: String,
    val transportName: String,
    val isEditable: Boolean,
)
