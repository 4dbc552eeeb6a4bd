/*
 * Gson enum of price variant types that maps "cheapest", "direct" and "avia" to constants.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

enum class PriceTypeJson {
    @SerializedName("cheapest")
    CHEAPEST,
    @SerializedName("direct")
    DIRECT,
    @SerializedName("avia")
    AVIA
}
