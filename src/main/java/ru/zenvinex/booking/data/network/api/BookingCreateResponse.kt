/*
 * Result of a booking-create call: either the parsed created-state payload or an error wrapping a
 * SearchException.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import search.model.SearchException

sealed interface BookingCreateResponse {
    class BookingCreateError(val error: SearchException) : BookingCreateResponse
    class BookingCreatedState(val bookingCreatedState: BookingCreatedStateJson) : BookingCreateResponse
}
