/*
 * Carries the list of vehicle kinds that Gson reads from the transport_kind key.
 */
package ru.zenvinex.search.internal.data.network.model

import com.google.gson.annotations.SerializedName

data class FiltersJson(
    @SerializedName("transport_kind")
    val transportKind: List<VehicleTypeJson>
)
