/*
 * Serializable pair of an adult count and a children count. Each count is wrapped in its own
 * inline value class, so the two Ints cannot be passed in the wrong order.
 */
package booking.search

import java.io.Serializable

class CountPair(
    private val first: Adults,
    private val second: Children
) : Serializable {
    @JvmInline
    value class Adults(val value: Int) : Serializable

    @JvmInline
    value class Children(val value: Int) : Serializable
}
