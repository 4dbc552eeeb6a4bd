/*
 * Tags a value with a random UUID; map keeps that id while replacing the value, and equality and
 * hashing use the id alone.
 */
package search.executor

import java.util.UUID

internal class Identified<T> private constructor(private val id: UUID, val data: T) {

    companion object {

        fun <T> create(data: T): Identified<T> = Identified(
            id = UUID.randomUUID(),
            data = data
        )
    }

    fun <R> map(block: (T) -> R): Identified<R> = Identified(
        id = id,
        data = block(data)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Identified<*>

        // Data is not compared, so wrappers of different value types that share one id count as
        // equal.
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
