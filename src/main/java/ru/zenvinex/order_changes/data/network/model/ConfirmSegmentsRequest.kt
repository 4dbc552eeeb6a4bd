/*
 * Gson request body that sends the booking token under the JSON key "token".
 */
package ru.zenvinex.order_changes.data.network.model

import com.google.gson.annotations.SerializedName

internal data class ConfirmSegmentsTokenRequest(
   @SerializedName("token")
   val bookingToken: String,
)
