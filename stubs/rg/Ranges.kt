// Stands for Kotlin's ranges (kotlin.ranges): DeviceInfo and f_2 = ClosedFloatingPointRange, k_2 = IntRange,
// MathUtils.rangeOf(a, b) = a..b.
package rg

typealias DeviceInfo<T> = ClosedFloatingPointRange<T>
typealias f_2<T> = ClosedFloatingPointRange<T>
typealias k_2 = IntRange

object MathUtils {
    fun rangeOf(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
}
