/*
 * Refund payload with a required type plus an optional cause, partial-refund value and
 * cancel-seats flag, written by Gson under snake_case keys.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RefundRequestData(
    @SerializedName("type")
    val type: String,
    @SerializedName("cause")
    val cause: String?,
    @SerializedName("partial_refund")
    val partialRefund: String?,
    @SerializedName("cancel_seats")
    val cancelSeats: Boolean?
)
