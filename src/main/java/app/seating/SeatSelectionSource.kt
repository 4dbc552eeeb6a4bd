package app.seating

import optional.Optional
import we.o_2

/**
 * The summary inside each wrapped value is nullable, so consumers must handle its absence.
 */
interface SeatSelectionSource {

    val seats: o_2<Optional<SeatsSelectionItinerarySummary>>
}
