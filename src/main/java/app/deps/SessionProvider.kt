/*
 * Declares a single read-only dependency: a BookingApi instance.
 */
package app.deps

import booking.BookingApi

interface SessionProvider {

    val session: BookingApi

}
