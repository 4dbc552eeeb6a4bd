/*
 * Gson reply of a background auto-refund, where isSuccess is derived from the raw status string.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName
import api.response.isSuccess

class AutoRefundBackgroundJsonResponse(
    @SerializedName("status")
    val refundStatus: String
) {
    val isSuccess: Boolean get() = refundStatus.isSuccess()
}
