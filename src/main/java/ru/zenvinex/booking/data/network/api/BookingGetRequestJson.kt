/*
 * Request body for fetching a booking by its token, sent with an auth token and a version that
 * defaults to "2.0".
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName

class BookingGetRequestJson(
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("token")
    val bookingToken: String,
    @SerializedName("v")
    val version: String = "2.0",
)
