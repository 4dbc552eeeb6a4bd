/*
 * Wraps a segment position as an Int; check throws IllegalStateException for negative values, and
 * ordering follows the Int.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

@JvmInline
value class SegmentIndex(val value: Int) : Comparable<SegmentIndex>, Serializable {
    init {
        check(value >= 0)
    }

    override fun compareTo(other: SegmentIndex): Int {
        return value.compareTo(other.value)
    }
}
