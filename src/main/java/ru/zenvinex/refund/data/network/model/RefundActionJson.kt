/*
 * Gson model pairing two TicketStatusWithOptionsJson blocks, read from the "ticket" and
 * "automatic" keys.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RefundActionJson(
    @SerializedName("ticket")
    val ticket: TicketStatusWithOptionsJson,
    @SerializedName("automatic")
    val automatic: TicketStatusWithOptionsJson
)
