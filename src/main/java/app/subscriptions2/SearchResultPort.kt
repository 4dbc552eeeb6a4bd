/*
 * Contract for reporting a search result by search id and flight segments.
 */
package app.subscriptions2

import booking.model.FlightSegment
import io.reactivex.Completable

interface SearchResultPort {
    operator fun invoke(
        searchId: String,
        trips: List<FlightSegment>,
    ): Completable
}
