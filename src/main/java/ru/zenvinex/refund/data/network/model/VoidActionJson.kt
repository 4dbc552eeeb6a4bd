/*
 * Gson model pairing a plain ticket availability status with an automatic void status of type
 * AutoVoidTicketStatusJson.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class VoidActionJson(
    @SerializedName("ticket")
    val ticket: TicketStatusJson,
    @SerializedName("automatic")
    val automatic: AutoVoidTicketStatusJson
)
