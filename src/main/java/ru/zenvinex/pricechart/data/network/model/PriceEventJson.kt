/*
 * Gson model of one price event read from the stream.
 */
package ru.zenvinex.pricechart.data.network.model

import com.google.gson.annotations.SerializedName
import fx0.SearchDate
import ru.zenvinex.core.main.model.Price

/**
 * Links a list of search dates to a price, which may be null.
 */
class PriceEventJson(
    @SerializedName("dates") val dates: List<SearchDate>,
    @SerializedName("price") val price: Price?,
)
