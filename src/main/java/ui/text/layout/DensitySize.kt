package ui.text.layout

import androidx.compose.ui.unit.Density

@JvmInline
internal value class DensitySize(private val packedValue: Long) {

    // Density in the high 32 bits, font scale in the low 32 bits.
    constructor(density: Float, fontScale: Float) : this(
        (density.toRawBits().toLong() shl 32) or (fontScale.toRawBits().toLong() and 0xFFFFFFFFL)
    )

    constructor(density: Density) : this(density.density, density.fontScale)

    companion object {
        // Equality compares raw bits, so Unspecified equals itself even though NaN never equals
        // NaN as a Float.
        val Unspecified: DensitySize = DensitySize(Float.NaN, Float.NaN)
    }
}
