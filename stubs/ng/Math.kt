// Stands for Kotlin's math rounding (kotlin.math, as compiled into its MathKt facade): c = Double.roundToInt,
// f = Float.roundToInt.
package ng

import kotlin.math.roundToInt

object a_2 {
    fun c(value: Double): Int = value.roundToInt()
    fun f(value: Float): Int = value.roundToInt()
}
