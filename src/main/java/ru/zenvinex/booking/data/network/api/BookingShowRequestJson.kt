/*
 * Request body that names a booking by its token, with an optional auth token.
 */
package ru.zenvinex.booking.data.network.api

import com.google.gson.annotations.SerializedName

class BookingShowRequestJson(
    val authToken: String?,
    @SerializedName("token") val bookingToken: String,
)
