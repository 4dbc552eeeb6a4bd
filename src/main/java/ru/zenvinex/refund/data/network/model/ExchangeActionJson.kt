/*
 * Exchange action that holds the ticket's status with its options.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class ExchangeActionJson(
    @SerializedName("ticket")
    val ticket: TicketStatusWithOptionsJson
)
