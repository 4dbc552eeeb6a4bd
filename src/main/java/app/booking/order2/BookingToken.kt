package app.booking.order2

import ru.zenvinex.core.main.model.BookingToken

/**
 * Throws NullPointerException when token is null; read it only when a token is present.
 */
val BookingContext.orderToken: BookingToken get() = BookingToken(token!!)

// The same token under the name the order repositories call.
fun BookingContext.toBookingToken(): BookingToken = orderToken
