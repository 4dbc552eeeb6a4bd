package app.fontscale

import java.util.Arrays

/**
 * A [ScaleConverter] that maps between sp and dp by interpolating over a table of paired values.
 *
 * @param fromSp the sp values of the table, in ascending order
 * @param toDp the dp values paired with [fromSp]
 */
class FontScaleConverter(
    fromSp: FloatArray,
    toDp: FloatArray
) :
    ScaleConverter {

    private val fromSpValues: FloatArray
    private val toDpValues: FloatArray

    init {
        // Both series must be non-empty and the same length, because interpolation reads index 0,
        // last() and pairs of equal indexes. Ascending order is not checked here, but the binary
        // search depends on it.
        require(fromSp.size == toDp.size && !fromSp.isEmpty()) {
            "Array lengths must match and be nonzero"
        }
        // The arrays are kept as given, not copied, so later changes to the caller's arrays change
        // the conversion.
        fromSpValues = fromSp
        toDpValues = toDp
    }

    override fun toSp(dp: Float): Float {
        return Interpolator.interpolateClamped(dp, toDpValues, fromSpValues)
    }

    override fun toDp(sp: Float): Float {
        return Interpolator.interpolateClamped(sp, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other == null)
            return false

        if (other !is FontScaleConverter)
            return false

        return Arrays.equals(fromSpValues, other.fromSpValues) &&
                Arrays.equals(toDpValues, other.toDpValues)
    }

    override fun hashCode(): Int {
        // Hashes array contents to match the content-based equals.
        return 31 * fromSpValues.contentHashCode() + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
                "fromSpValues=" + Arrays.toString(fromSpValues) +
                ", toDpValues=" + Arrays.toString(toDpValues) +
                '}'
    }

    companion object Interpolator {
        /**
         * Maps `sourceValue` from the `sourceValues` series onto the `targetValues` series.
         *
         * An exact match returns the paired target value with the sign of `sourceValue`.
         * Values below the first entry are interpolated linearly from zero, values between
         * two entries are interpolated linearly between them, both keeping the sign of
         * `sourceValue`. Values beyond the last entry are scaled by the ratio of the last pair.
         */
        private fun interpolateClamped(
            sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray
        ): Float {
            // The search runs on the magnitude, and the sign of the input is put back on the
            // result, so -12 maps to the negation of what 12 maps to.
            val value = Math.abs(sourceValue)
            val indexOfMatch = sourceValues.binarySearch(value)

            return if (indexOfMatch >= 0) {
                Math.signum(sourceValue) * targetValues[indexOfMatch]
            } else {

                // interpolate/extrapolate
                val insertionPoint = -(indexOfMatch + 1)
                val rhs = Math.signum(sourceValue) * when (insertionPoint) {
                    // Past the last entry the function returns at once. For a last pair 20 -> 30,
                    // an input of 40 gives 40 * 1.5 = 60. A zero last entry returns 0 instead of
                    // dividing by zero.
                    sourceValues.size -> if (sourceValues.last() == 0f) {
                        return 0f
                    } else {
                        // scale by the ratio of the last pair
                        return sourceValue * (targetValues.last() / sourceValues.last())
                    }
                    // Below the first entry the line runs from (0, 0) to the first pair. For a
                    // first pair 10 -> 15, an input of 5 gives 7.5.
                    0 -> Lerp
                        .lerp(
                            0f, targetValues[0],
                            0f, sourceValues[0], value)
                    else -> Lerp
                        .lerp(
                            targetValues[insertionPoint - 1], targetValues[insertionPoint],
                            sourceValues[insertionPoint - 1], sourceValues[insertionPoint], value)
                }
                rhs
            }
        }
    }
}
