/*
 * Holds chromaticity x and y. The three-value constructor divides by x+y+z, and toXyz rebuilds XYZ
 * scaled to Y = 1.
 */
package color

data class WhitePoint(
    val x: Float,
    val y: Float,
) {

    private constructor(x: Float, y: Float, z: Float, sum: Float) : this(x / sum, y / sum)

    constructor(x: Float, y: Float, z: Float) : this(
        x = x,
        y = y,
        z = z,
        sum = x + y + z,
    )

    fun toXyz(): FloatArray {
        return floatArrayOf(x / y, 1f, (1 - x - y) / y)
    }
}
