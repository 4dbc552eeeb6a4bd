/*
 * Request body with only the auth and booking tokens, sent under snake_case JSON keys.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class HelpdeskBookingAuthRequest(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("booking_token")
    val bookingToken: String
)
