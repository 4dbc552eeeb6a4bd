package bringintoview

import k1.h_2
import x1.r_2

/**
 * Parents that care about children being brought into view can implement this interface and provide
 * it via [BringIntoViewLocals].
 */

interface BringIntoViewParent {

    /**
     * Called when a descendant asks for a region to be brought into view.
     *
     * @param childCoordinates The [r_2] of the component requesting to be brought into view.
     * @param boundsProvider A function that can optionally return the [h_2] to bring into view.
     */

    suspend fun bringChildIntoView(
        childCoordinates: r_2,
        boundsProvider: () -> h_2?
    )
}
