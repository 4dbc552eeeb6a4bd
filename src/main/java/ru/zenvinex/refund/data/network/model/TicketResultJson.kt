/*
 * Gson model that holds only the ticket result's description text.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class TicketResultJson(
    @field:SerializedName("description")
    val description: String
)
