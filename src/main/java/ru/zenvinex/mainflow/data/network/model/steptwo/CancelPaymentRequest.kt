/*
 * Request body that sends the booking token under the JSON key "token".
 */
package ru.zenvinex.mainflow.data.network.model.steptwo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CancelPaymentRequest(
    @SerializedName("token")
    val bookingToken: String
) : Serializable
