/*
 * Gson-mapped price with an optional currency string and a required Long amount.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class PriceJson(
    @SerializedName("currency") val currency: String?,
    @SerializedName("amount") val amount: Long,
)
