/*
 * Request body that identifies a search result by its id and sends a client name.
 */
package ru.zenvinex.rzd.data.network.model

import com.google.gson.annotations.SerializedName

class GetTrainInfoFromSearchRequest(
    @SerializedName("search_id")
    val searchVariantId: String,
    @SerializedName("client_name")
    val clientName: String
)
