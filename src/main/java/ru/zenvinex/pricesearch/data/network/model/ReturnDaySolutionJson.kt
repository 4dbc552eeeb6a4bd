/*
 * Gson-mapped price for one return date; unlike the departure variant, price is declared non-null.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class ReturnDaySolutionJson(
    @SerializedName("return_date") val returnDate: String?,
    @SerializedName("price") val price: PriceJson,
)
