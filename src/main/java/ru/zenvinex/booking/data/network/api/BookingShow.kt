/*
 * Result of showing a booking: either the parsed booking state or an error wrapping a
 * SearchException.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.BookingStateJson
import search.model.SearchException

sealed interface BookingShow {
    class BookingShowState(val bookingState: BookingStateJson) : BookingShow
    class BookingShowError(val error: SearchException) : BookingShow
}
