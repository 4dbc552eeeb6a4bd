/*
 * Request body carrying the auth token, the booking token under "token", and an optional compelled
 * flag.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * isCompelled defaults to null, and Gson skips null fields by default, so the "compelled" key is
 * sent only when it is set.
 */
class RefundBookingAuthRequest(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("token")
    val bookingToken: String,
    @SerializedName("compelled")
    val isCompelled: Boolean? = null
)
