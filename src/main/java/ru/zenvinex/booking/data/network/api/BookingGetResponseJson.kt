/*
 * Wraps the booking state that BookingGetDeserializer builds from a successful response.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.BookingStateJson

class BookingGetResponseJson(
    val bookingState: BookingStateJson,
)
