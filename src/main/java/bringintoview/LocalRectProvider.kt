package bringintoview

import androidx.compose.ui.geometry.Rect

/**
 * Rectangle provider that locates the region of an item to be brought into view.
 */

interface LocalRectProvider {
    /**
     * Waits for the local rectangle supplied by [localRect]. Takes [localRect] as a function
     * so that the rectangle is read when it is needed.
     */

    suspend fun awaitLocalRect(localRect: () -> Rect?)

    /**
     * Responsible for converting [localRect] into a [Rect] in another coordinate system.
     */

    fun transformToRoot(localRect: Rect): Rect
}
