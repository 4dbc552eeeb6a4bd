package app.booking11

import app.interval.SearchQuery

/** Writes a search query as the search id that SearchParamsParser (parser type 1) reads back. */
class AirPassengerUiMapper {
    fun buildQuery(searchQuery: SearchQuery): String = buildList {
        add("=1")
        add("adult=${searchQuery.cyleRix.adults}")
        add("childrenAges=${searchQuery.cyleRix.childrenAges.joinToString(",", "[", "]")}")
        add("cabinClass=${searchQuery.cabinClass.letterCode}")
        searchQuery.trips.forEachIndexed { i, trip ->
            add("route[$i]=${trip.departure.code}_${trip.date.start}_${trip.date.end}_${trip.arrival.code}")
        }
    }.joinToString("&")
}
