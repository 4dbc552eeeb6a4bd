/*
 * Holds the form state for a search with one departure and arrival, an outbound date and an
 * optional return date. It is searchable once both ends and the outbound date are set. The query
 * it builds always holds the outbound leg first. When a return date is set, it adds a second leg
 * on the same route reversed.
 */
package app.tripsearch

import app.core.text.Text
import app.interval.DateInterval
import app.interval.SearchQuery
import app.interval.TripParams
import app.route.model.RouteQuery
import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix

data class TripSearchFormUiState(
    val departure: RouteQuery?,
    val arrival: RouteQuery?,
    val thereDate: DateInterval?,
    val backDate: DateInterval?,
    override val passengersAndClassText: Text,
    val cyleRix: SearchCyleRix,
    val cabinClass: CabinClass2,
    val departureText: Text,
    val arrivalText: Text,
    val thereDateText: Text,
    val backDateText: Text,
    override val isCompositeTripAvailable: Boolean

) : SearchFormUiState {

    /**
     * Unlike the composite form, this check does not reject a departure equal to the arrival.
     */
    private val isIncomplete: Boolean = departure == null || arrival == null || thereDate == null

    override fun isSearchable(): Boolean = !isIncomplete

    fun toSearchRequest(): SearchQuery? {
        return if (isIncomplete) {
            null
        } else {
            val departureRoute = requireNotNull(departure)
            val arrivalRoute = requireNotNull(arrival)
            // This local shadows the nullable property with its non-null value for the rest of the
            // block.
            val thereDate = requireNotNull(thereDate)

            val trips = buildList {

                add(
                    TripParams(
                        departureRoute.departureCity,
                        arrivalRoute.departureCity,
                        thereDate
                    )
                )

                // Without a return date, the list keeps a single outbound leg.
                backDate?.let { backDate ->

                    add(
                        TripParams(
                            arrivalRoute.departureCity,
                            departureRoute.departureCity,
                            backDate
                        )
                    )
                }
            }

            SearchQuery(
                cyleRix,
                cabinClass,
                trips
            )
        }
    }
}
