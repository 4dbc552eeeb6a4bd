/*
 * Gson model of a ticket's nullable status and category, with constants for two known status
 * strings.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class TicketJson(
    @SerializedName("status")
    val status: String?,
    @SerializedName("category")
    val category: String?
) {
    /**
     * Compare status against these strings; a null status matches neither.
     */
    companion object {
        const val STATUS_CREATED = "created"
        const val STATUS_PROCESSING = "processing"
    }
}
