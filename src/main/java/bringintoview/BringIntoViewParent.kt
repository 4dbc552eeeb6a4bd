package bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Parents that care about children being brought into view can implement this interface and provide
 * it via [BringIntoViewLocals].
 */

interface BringIntoViewParent {

    /**
     * Called when a descendant asks for a region to be brought into view.
     *
     * @param childCoordinates The [LayoutCoordinates] of the component requesting to be brought into view.
     * @param boundsProvider A function that can optionally return the [Rect] to bring into view.
     */

    suspend fun bringChildIntoView(
        childCoordinates: LayoutCoordinates,
        boundsProvider: () -> Rect?
    )
}
