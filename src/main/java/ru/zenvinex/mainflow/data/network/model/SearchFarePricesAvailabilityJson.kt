/*
 * Pairs a record index with its availability flag, read by Gson from the JSON keys record_index
 * and available.
 */
package ru.zenvinex.mainflow.data.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SearchFarePricesAvailabilityJson(
    @SerializedName("record_index")
    val recordIndex: Int,
    @SerializedName("available")
    val available: Boolean
) : Serializable
