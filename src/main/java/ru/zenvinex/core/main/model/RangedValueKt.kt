/*
 * Builds an Int RangedValue, clamping value into min..max; for example, value 12 with range 0..10
 * gives 10, and value -3 gives 0.
 */
@file:JvmName("RangedValueKt")

package ru.zenvinex.core.main.model

fun createRangedValue(value: Int, min: Int, max: Int): RangedValue<Int> {
    return when {
        value < min -> RangedValue(min, min, max)
        value > max -> RangedValue(max, min, max)
        else -> RangedValue(value, min, max)
    }
}
