package bringintoview

import k1.h_2

/**
 * Rectangle provider that locates the region of an item to be brought into view.
 */

interface LocalRectProvider {
    /**
     * Waits for the local rectangle supplied by [localRect]. Takes [localRect] as a function
     * so that the rectangle is read when it is needed.
     */

    suspend fun awaitLocalRect(localRect: () -> h_2?)

    /**
     * Responsible for converting [localRect] into a [h_2] in another coordinate system.
     */

    fun transformToRoot(localRect: h_2): h_2
}
