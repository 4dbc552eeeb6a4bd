package app.subscriptions2

import booking.model.FlightSegment
import we.b_2

interface SearchResultPort {
    /**
     * Sends a link to the search result, keyed by its route.
     */
    operator fun invoke(
        searchId: String,
        trips: List<FlightSegment>,
    ): b_2
}
