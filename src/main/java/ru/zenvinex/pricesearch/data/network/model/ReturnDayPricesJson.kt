/*
 * Gson model of the prices for one return date, read from "return_date" with a cabin class and
 * variants.
 */
package ru.zenvinex.pricesearch.data.network.model

import com.google.gson.annotations.SerializedName

class ReturnDayPricesJson(
        @SerializedName("return_date") val returnDate: String?,
        @SerializedName("cabin_class") val cabinClass: CabinClassJson?,
        @SerializedName("prices") val variants: List<PriceVariant>,
)
