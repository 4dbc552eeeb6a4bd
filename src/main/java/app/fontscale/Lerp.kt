package app.fontscale

/**
 * Maps [x] from the range [startX]..[endX] onto [startY]..[endY]; x is clamped to its range first.
 */
object Lerp {
    fun lerp(startY: Float, endY: Float, startX: Float, endX: Float, x: Float): Float {
        val t = if (startX != endX) ((x - startX) / (endX - startX)).coerceIn(0f, 1f) else 0f
        return startY + (endY - startY) * t
    }
}
