/*
 * Gson model of automatic void availability, with the refunded total as a Long and the acquiring
 * and service penalties as Ints.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class AutoVoidTicketStatusJson(
    @SerializedName("available")
    val isAvailable: Boolean,
    @SerializedName("refunded_total")
    val refundedTotalAmount: Long,
    @SerializedName("acquiring_penalty")
    val acquiringPenalty: Int,
    @SerializedName("service_penalty")
    val servicePenalty: Int
)
