/*
 * Turns each search form state into a RouteSearch by resolving its place codes to locations. For
 * every state, the place codes are looked up through the suggest repository, then the first trip's
 * endpoints and the last trip's arrival are picked from the resulting map. A two-trip search whose
 * last arrival shares the first departure's subtitle is treated as a round trip.
 */
package app.search.dispatch

import app.search.suggest.SuggestRepository
import search.form.SearchFormStore
import travel.search.RouteSearch
import io.reactivex.Observable

class SearchFormStateMapper(
    private val searchFormStore: SearchFormStore,
    private val geoSuggests: SuggestRepository,
) {

    fun observeFormState(): Observable<RouteSearch> {
        return searchFormStore.state
            .flatMapSingle { searchQuery ->
                val firstTrip = searchQuery.trips.first()
                val lastTrip = searchQuery.trips.last()
                geoSuggests.getLocationMapByCodes(searchQuery.places)
                    .map { locationToPlace ->
                        val firstDeparture = requireNotNull(locationToPlace[firstTrip.departure])
                        val firstArrival = requireNotNull(locationToPlace[firstTrip.arrival])
                        val lastArrival = requireNotNull(locationToPlace[lastTrip.arrival])

                        // Two trips that end where the first one started form a round trip
                        val isRoundTrip = searchQuery.trips.size == 2 && firstDeparture.subtitle == lastArrival.subtitle

                        // For A→B then B→A, the arrival is B, not A, so the route shows the
                        // outbound destination.
                        val arrival = if (isRoundTrip) firstArrival else lastArrival

                        RouteSearch(firstDeparture, arrival, searchQuery, locationToPlace, isRoundTrip = isRoundTrip)
                    }
            }
    }
}
