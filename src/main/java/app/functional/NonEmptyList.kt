/*
 * A read-only list that always holds at least one element: head followed by tail. Size is the tail
 * size plus one, and get returns head for index 0 and tail[i - 1] for any index i above 0.
 * Equality and hashCode come from AbstractList, so it equals any list with the same elements in
 * the same order.
 */
package app.functional

/**
 * The constructor is internal, so outside code builds instances through nonEmptyListOf or
 * nonEmptyListOrNull.
 */
class NonEmptyList<out A> internal constructor(val head: A, private val tail: List<A>) : AbstractList<A>() {
    override val size: Int = tail.size + 1
    override fun get(index: Int): A {
        if (index !in 0 until size) throw IndexOutOfBoundsException("$index is not in 1..${size - 1}")
        return when (index) {
            0 -> head
            else -> tail[index - 1]
        }
    }

    override fun isEmpty(): Boolean = false

    fun toList(): List<A> = toFullList()

    fun toFullList() = listOf(head) + tail

    override fun equals(other: Any?): Boolean = super.equals(other)

    override fun hashCode(): Int = super.hashCode()

    override fun toString(): String = "NonEmptyList(${toList().joinToString()})"

    companion object {
        private val unit: NonEmptyList<Unit> = nonEmptyListOf(Unit)
    }
}
