/*
 * Filter section of the streaming request body.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName

/**
 * Lists the transport kinds to include, sent as transport_kind.
 */
class FiltersJson(
    @SerializedName("transport_kind")
    val transportKind: List<TransportKind>,
)
