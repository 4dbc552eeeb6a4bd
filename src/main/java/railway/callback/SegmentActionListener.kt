/*
 * Callbacks for segment actions: reset, change, removal or focus of a segment (its state may be
 * null), map visibility toggling, and cancel or confirm.
 */
package railway.callback

import app.passengers3.RailwayState
import ru.zenvinex.core.main.model.SegmentId

interface SegmentActionListener {

    fun onReset()

    fun onSegmentChanged(segment: RailwayState?)

    fun onSegmentRemoved(segment: RailwayState?)

    fun onSegmentFocused(segment: RailwayState?, segmentId: SegmentId)

    fun onMapToggled(isMapVisible: Boolean)

    fun onCancel()

    fun onConfirm()
}
