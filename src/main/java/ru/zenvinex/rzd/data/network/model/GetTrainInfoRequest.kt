/*
 * Request body that selects one record by index under a booking token, and sends the client name.
 */
package ru.zenvinex.rzd.data.network.model

import com.google.gson.annotations.SerializedName

class GetTrainInfoRequest(
    @SerializedName("token")
    val bookingToken: String,
    @SerializedName("record_index")
    val recordIndex: Int,
    @SerializedName("client_name")
    val clientName: String
)
