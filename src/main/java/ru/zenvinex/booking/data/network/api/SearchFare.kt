/*
 * Outcome of a fare search: either the found-fare payload or an error wrapping a SearchException,
 * as a sealed interface.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import search.model.SearchException

sealed interface SearchFare {
    class FareFoundState(val fareFoundState: FareFoundStateJson) : SearchFare
    class SearchFareError(val error: SearchException) : SearchFare
}
