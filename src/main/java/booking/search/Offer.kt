/*
 * Exposes tariff and passenger values, plus getTickets, which returns a mutable list of
 * SearchFilters2.
 */
package booking.search

import app.search.filter.SearchFilters
import app.search.filter.SearchFilters2
import app.search.filter.Sorting

interface Offer {
    val tariff: SearchFilters
    val passenger: Sorting

    fun getTickets(): MutableList<SearchFilters2>
}
