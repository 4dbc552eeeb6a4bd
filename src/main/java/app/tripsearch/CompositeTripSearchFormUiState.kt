/*
 * Holds the search form state for a search made of several trips, each with its own route and
 * date. One check, computed when the state is built, controls both searchability and the query. A
 * trip blocks the search if it lacks a date or either end, or if it has the same arrival as
 * departure. Otherwise it becomes one TripParams entry, in list order.
 */
package app.tripsearch

import app.core.text.Text
import app.interval.SearchQuery
import app.interval.TripParams
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

data class CompositeTripSearchFormUiState(

    override val passengersAndClassText: Text,
    val cyleRix: SearchCyleRix,
    val cabinClass: CabinClass2,

    val trips: List<TripsUiState>

) : SearchFormUiState {

    /**
     * An empty trip list counts as complete, so the state is searchable and yields a query with an
     * empty trip list.
     */
    private val hasIncompleteTrip: Boolean = trips.any { trip ->
        trip.date == null || trip.arrival == null || trip.departure == null || trip.arrival == trip.departure
    }

    override fun isSearchable(): Boolean = !hasIncompleteTrip

    override val isCompositeTripAvailable: Boolean
        get() = true

    /**
     * For example, with five trips another may be added, but with six none can.
     */
    fun hasRoomForTrip(): Boolean = trips.size < 6

    fun isMultiTrip(): Boolean = trips.size > 2

    fun toSearchRequest(): SearchQuery? {
        return if (hasIncompleteTrip) {
            null
        } else {
            SearchQuery(
                cyleRix,
                cabinClass,
                trips.map { trip ->
                    val departureCity = requireNotNull(trip.departure).departureCity
                    val arrivalCity = requireNotNull(trip.arrival).departureCity
                    TripParams(
                        departureCity,
                        arrivalCity,
                        requireNotNull(trip.date)
                    )
                }
            )
        }
    }

    private companion object
}
