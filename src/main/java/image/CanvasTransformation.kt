package image

import android.graphics.Canvas

/**
 * A transformation that works directly on a [Canvas].
 */
interface CanvasTransformation {

    /**
     * Transforms the content of the given [Canvas].
     *
     * @return the transparency of the resulting canvas.
     */
    fun transform(canvas: Canvas): Transparency
}
