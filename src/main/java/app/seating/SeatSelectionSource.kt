/*
 * Publishes the itinerary seat summary as a stream of Optional values, so an absent summary can be
 * emitted.
 */
package app.seating

import optional.Optional
import io.reactivex.Observable

interface SeatSelectionSource {

    val seats: Observable<Optional<SeatsSelectionItinerarySummary>>
}
