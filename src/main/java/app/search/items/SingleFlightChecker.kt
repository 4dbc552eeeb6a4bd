package app.search.items

import booking.search.SearchVariant

/**
 * Returns true if the variant has exactly one trip made of exactly one segment.
 */
private fun SearchVariant.isSingleFlight(): Boolean {
    val journey = trips
    // The size is checked first, so first() never throws on an empty list.
    return journey.size == 1 && journey.first().segments.size == 1
}
