package bringintoview

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates

object BringIntoViewUtils {

    /**
     * Returns the translation of [rect] in the [target] coordinate system. [rect] is
     * represented in the [sourceCoordinates] coordinate system.
     */

    fun rectInCoordinates(
        target: LayoutCoordinates,
        sourceCoordinates: LayoutCoordinates,
        rect: Rect
    ): Rect {
        return translateRect(target, sourceCoordinates, rect)
    }

    private fun translateRect(
        target: LayoutCoordinates,
        sourceCoordinates: LayoutCoordinates,
        rect: Rect
    ): Rect {
        // The offset comes from target.Y(sourceCoordinates, false), and every caller gets the same
        // fixed false argument.
        return rect.translate(target.localBoundingBoxOf(sourceCoordinates, false).topLeft)
    }
}
