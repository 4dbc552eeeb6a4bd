package bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * [BringIntoViewResponder] handles requests to bring a region of an item into view.
 */

interface BringIntoViewResponder {

    /**
     * Brings rectangle [rect] into view where [rect] is a region of the item or null
     * to default to whole item. [rect] is in the local coordinate system.
     *
     * @param rect is the area relative to the item's bounding box to be brought into view.
     * If null, the entire bounding box is brought into view.
     */

    suspend fun bringIntoView(rect: Rect? = null)
}
