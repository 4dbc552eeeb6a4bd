/*
 * Top-level search result: warnings, search parameters, trip-type flags, an offer, outbound and
 * inbound grouped results, and the shared extras.
 */
package booking.search

import app.search.model.SearchParams

interface SearchResponse2 {
    fun getWarnings(): MutableList<String>

    fun getSearchParams(): SearchParams

    val isOneWay: Boolean

    val offer: Offer

    val isRoundTrip: Boolean

    val outbound: GroupedResults

    val inbound: GroupedResults

    val extras: SearchExtras
}
