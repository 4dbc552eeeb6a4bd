/*
 * Gson model holding one availability flag, read from the "available" key.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class TicketStatusJson(
    @SerializedName("available")
    val isAvailable: Boolean
)
