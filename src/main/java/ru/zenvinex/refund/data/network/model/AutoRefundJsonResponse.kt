/*
 * ApiResponse subtype that carries the refund and ticket strings of an automatic refund.
 */
package ru.zenvinex.refund.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class AutoRefundJsonResponse(
    @SerializedName("refund")
    val refund: String,
    @SerializedName("ticket")
    val ticket: String
) : ApiResponse()
