/*
 * Request body with the booking token, serialized by Gson as "token".
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CancelReservationRequest(
    @SerializedName(value = "token")
    val bookingToken: String
) : Serializable
