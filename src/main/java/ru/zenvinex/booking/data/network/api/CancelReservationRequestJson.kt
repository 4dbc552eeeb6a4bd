/*
 * Internal request body for cancelling a reservation by token, with the version "2.0" by default.
 */
package ru.zenvinex.booking.data.network.api

internal class CancelReservationRequestJson(
    val token: String,
    val v: String = "2.0",
)
