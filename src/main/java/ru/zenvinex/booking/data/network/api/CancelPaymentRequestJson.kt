/*
 * Internal request body carrying a single token for a payment cancellation.
 */
package ru.zenvinex.booking.data.network.api

internal class CancelPaymentRequestJson(
    val token: String,
)
