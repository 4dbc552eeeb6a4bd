// Stands for Kotlin's math rounding (kotlin.math, as compiled into its MathKt facade): d = Float.roundToInt.
package wj

import kotlin.math.roundToInt

object a_2 {
    fun d(value: Float): Int = value.roundToInt()
}
