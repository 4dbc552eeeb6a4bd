package bringintoview

import k1.h_2
import x1.r_2

object BringIntoViewUtils {

    /**
     * Returns the translation of [rect] in the [target] coordinate system. [rect] is
     * represented in the [sourceCoordinates] coordinate system.
     */

    fun rectInCoordinates(
        target: r_2,
        sourceCoordinates: r_2,
        rect: h_2
    ): h_2 {
        return translateRect(target, sourceCoordinates, rect)
    }

    private fun translateRect(
        target: r_2,
        sourceCoordinates: r_2,
        rect: h_2
    ): h_2 {
        // The offset comes from target.Y(sourceCoordinates, false), and every caller gets the same
        // fixed false argument.
        return rect.translate(target.localBoundingBoxOf(sourceCoordinates, false).topLeft)
    }
}
