/*
 * Non-negative trip index compared by value; construction throws IllegalStateException for
 * negatives.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

@JvmInline
value class TripIndex(
    val value: Int
) : Comparable<TripIndex>, Serializable {
    init {
        check(value >= 0)
    }

    override operator fun compareTo(other: TripIndex) = value.compareTo(other.value)
}
