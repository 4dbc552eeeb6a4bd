package rounding

import kotlin.math.roundToInt

/**
 * Turns a size in fractional pixels into whole pixels, to the nearest one.
 */
object PixelRounding {
    fun round(px: Float): Int = px.roundToInt()
}
