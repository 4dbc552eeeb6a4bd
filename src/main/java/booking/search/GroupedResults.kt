/*
 * Joins Fare and Offer with a mutable list of variant groups; SearchResponse2 uses it for both
 * outbound and inbound results.
 */
package booking.search

interface GroupedResults : Fare, Offer {
    val groups: MutableList<SearchVariantGroup>
}
