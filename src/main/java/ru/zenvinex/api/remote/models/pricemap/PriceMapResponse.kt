/*
 * A price map reply: a nullable list of dated prices.
 */
package ru.zenvinex.api.remote.models.pricemap

import com.google.gson.annotations.SerializedName
import java.util.Date

data class PriceMapResponse(val prices: List<DatePrice>? = null) {
    /**
     * price may be null. The JSON key return_dates fills returnPrices, which reuses DatePrice, so
     * entries can nest.
     */
    data class DatePrice(val date: Date,
                         val price: Int?,
                         @SerializedName("return_dates") val returnPrices: List<DatePrice>? = null)
}
