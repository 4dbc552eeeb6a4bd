/*
 * Gson model of one priced option, with its type, its currency text and its amount as a whole
 * Long.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class PriceVariant(
        @SerializedName("type") val type: PriceTypeJson?,
        @SerializedName("currency") val currency: String?,
        @SerializedName("amount") val amount: Long,
)
