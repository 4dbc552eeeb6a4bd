/*
 * Defines a color space built on ColorDefaults.xyz in which every override clamps its float inputs
 * to [-2, 2] before returning or packing them.
 */
package color

import app.graphics.ColorPacking

/**
 * Color space whose components are clamped to [-2, 2]
 */
class ClampedColorSpace(name: String, id: Int) : ColorSpace(
    name,
    ColorDefaults.xyz,
    id,
) {

    private fun clamp(x: Float) = x.coerceIn(-2f, 2f)

    /**
     * Returns the same bound for every component, equal to the clamp limits used below.
     */
    override fun e(component: Int): Float = 2f

    override fun f(component: Int): Float = -2f

    /**
     * Clamps the first three entries in place and returns the same array; the array needs at least
     * three entries.
     */
    override fun b(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    override fun l(v: FloatArray): FloatArray {
        v[0] = clamp(v[0])
        v[1] = clamp(v[1])
        v[2] = clamp(v[2])
        return v
    }

    /**
     * x and y are ignored.
     */
    override fun m(x: Float, y: Float, z: Float): Float {
        return clamp(z)
    }

    override fun j(x: Float, y: Float, z: Float): Long {
        // Packs the clamped x into the high and the clamped y into the low 32 bits
        val v1 = clamp(x).toRawBits().toLong()
        val v2 = clamp(y).toRawBits().toLong()
        // The mask stops y's sign from spreading into the high half; for example y = -1f has raw
        // bits 0xBF800000, which toLong widens to 0xFFFFFFFFBF800000, and the mask cuts it back to
        // 0xBF800000.
        return (v1 shl 32) or (v2 and 0xFFFFFFFFL)
    }

    /**
     * Alpha is passed through without clamping.
     */
    override fun n(r: Float, g: Float, b: Float, a: Float, colorSpace: ColorSpace): Long =
        ColorPacking.pack(clamp(r), clamp(g), clamp(b), a, colorSpace)
}
