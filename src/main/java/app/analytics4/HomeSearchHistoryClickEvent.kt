/*
 * Builds the home.search_history.click event on BasicParams from a search query, taking the route
 * and departure date from the first trip. The query must hold at least one trip, because first()
 * throws on an empty list.
 */
package app.analytics4

import app.core.DateUtils
import app.interval.SearchQuery
import params.BasicParams

class HomeSearchHistoryClickEvent(
    searchQuery: SearchQuery
): BasicParams() {

    init {
        put("departure_iata_code", searchQuery.trips.first().departure.iataCode)
        put("arrival_iata_code", searchQuery.trips.first().arrival.iataCode)
        put("departure_date",
            DateUtils.formatIsoDate(searchQuery.trips.first().date.start.toDate()))
        // Only a second trip supplies a return date, so a one-way query sends null here.
        put("return_date", searchQuery.trips.getOrNull(1)?.date?.start?.toDate()?.let {
            DateUtils.formatIsoDate(it) })
        put("passengers", searchQuery.cyleRix.toStringCode())
    }

    override val eventName get() = "home.search_history.click"
}
