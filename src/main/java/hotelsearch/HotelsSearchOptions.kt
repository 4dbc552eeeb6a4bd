/*
 * Holds guest and room counts for a hotel search; totalGuests sums adults and children.
 */
package hotelsearch

import java.io.Serializable

data class HotelsSearchOptions(
    val adultsCount: Int,
    val childrenCount: Int,
    val roomsCount: Int
) : Serializable {
    val totalGuests: Int
        get() = adultsCount + childrenCount
}
