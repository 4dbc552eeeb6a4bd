/*
 * Outcome of a seat-reservation call: either a parsed reserved-seats state or an error wrapping a
 * SearchException; being sealed, a when over it can be exhaustive.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import search.model.SearchException

sealed interface ReservingSeats {
    class SeatsReservedState(val seatsReservedStateJson: SeatsReservedStateJson) : ReservingSeats
    class ReservingSeatsError(val error: SearchException) : ReservingSeats
}
