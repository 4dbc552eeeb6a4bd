/*
 * Wraps a record position as an Int; check throws IllegalStateException for negative values, and
 * ordering follows the Int.
 */
package ru.zenvinex.core.main.model

import java.io.Serializable

@JvmInline
value class RecordIndex(val value: Int) : Comparable<RecordIndex>, Serializable {
    init {
        check(value >= 0)
    }

    override fun compareTo(other: RecordIndex): Int {
        return value.compareTo(other.value)
    }
}
