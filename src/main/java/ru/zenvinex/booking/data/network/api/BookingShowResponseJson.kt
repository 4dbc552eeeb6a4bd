/*
 * Holds one parsed booking state, shaped like BookingGetResponseJson but internal.
 */
package ru.zenvinex.booking.data.network.api

import ru.zenvinex.booking.data.network.model.BookingStateJson

internal class BookingShowResponseJson(
    val bookingState: BookingStateJson,
)
