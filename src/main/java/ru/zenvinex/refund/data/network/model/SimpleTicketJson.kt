/*
 * Gson model that wraps a single TicketStatusJson read from the "ticket" key.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class SimpleTicketJson(
    @SerializedName("ticket")
    val status: TicketStatusJson
)
