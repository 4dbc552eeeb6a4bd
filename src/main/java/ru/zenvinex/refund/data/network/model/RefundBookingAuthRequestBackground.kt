/*
 * Gson request body for a background refund, sent with the keys token, auth_token and refund_type.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RefundBookingAuthRequestBackground(
    @SerializedName("token")
    val token: String,
    @SerializedName("auth_token")
    val authToken: String,
    @SerializedName("refund_type")
    val refundType: String
)
