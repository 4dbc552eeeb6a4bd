package app.deps

import booking.BookingApi

/**
 * Supplies the BookingApi instance through the session property.
 */
internal interface SessionProvider {

    val session: BookingApi

}
