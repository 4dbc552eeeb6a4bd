/*
 * Gson model of one booking record: its type, its index, and its RecordTicketJson entries nested
 * as a list of lists.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class RecordsJson(
    @SerializedName("type")
    val type: String,
    @SerializedName("record_index")
    val recordIndex: Int,
    @SerializedName("tickets")
    val tickets: List<List<RecordTicketJson>>
)
