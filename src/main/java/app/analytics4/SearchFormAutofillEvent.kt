/*
 * Builds the search_form.autofill event from an autofilled search query, its source and an
 * optional deep link. The route and departure date come from the first trip, so the query needs at
 * least one trip or first() throws.
 */
package app.analytics4

import app.core.DateUtils
import app.interval.SearchQuery
import params.AnalyticsEvent
import search.source.SearchSource

class SearchFormAutofillEvent(
    link: String?,
    searchQuery: SearchQuery,
    source: SearchSource
): AnalyticsEvent() {

    override val eventName get() = "search_form.autofill"

    init {
        put("departure_iata_code",
            searchQuery.trips.first().departure.iataCode
        )
        put("arrival_iata_code",
            searchQuery.trips.first().arrival.iataCode
        )
        put("departure_date",
            DateUtils.formatIsoDate(searchQuery.trips.first().date.start.toDate())
        )
        // A second trip gives the return date; with one trip the value is null.
        put("return_date",
            searchQuery.trips.getOrNull(1)?.date?.start?.toDate()?.let {
                DateUtils.formatIsoDate(it)
            })
        put("passengers", searchQuery.cyleRix.toStringCode())
        // The source is sent by its label, and a null link still goes to put under deeplink.
        put("source", source.label)
        put("deeplink", link)
    }

}
