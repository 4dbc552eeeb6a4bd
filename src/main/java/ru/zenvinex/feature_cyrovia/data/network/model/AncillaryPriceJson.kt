/*
 * Price of an ancillary product; Gson maps the JSON "total" key to totalAmount.
 */
package ru.zenvinex.feature_cyrovia.data.network.model

import com.google.gson.annotations.SerializedName

data class AncillaryPriceJson(
    @SerializedName("total")
    val totalAmount: Long,

    val currency: String
)
