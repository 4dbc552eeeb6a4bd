/*
 * ApiResponse with a nullable refunded total and ticket; when the compelled key is missing,
 * isCompelled stays false.
 */
package ru.zenvinex.refund.data.network.model

import api.response.ApiResponse
import com.google.gson.annotations.SerializedName

class CalculateRefundJsonResponse(
    @SerializedName("refunded_total")
    val refundedTotalAmount: Long?,
    @SerializedName("compelled")
    val isCompelled: Boolean = false,
    @SerializedName("ticket")
    val ticket: String?
) : ApiResponse()
