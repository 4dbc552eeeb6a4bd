/*
 * Holds quote, taxes and markup amounts for one passenger type.
 */
package ru.zenvinex.api.booking.model.prebooking

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class QuoteDetailsJson(
    @SerializedName("quote")
    val quoteAmount: Long,
    @SerializedName("taxes")
    val taxesAmount: Long,
    val passengerType: String,
    val markup: MarkupJson
) : Serializable {
    /**
     * Recomputed on each read: quote 1000 + taxes 200 + markup 50 = 1250; discount is ignored.
     */
    val paymentSum: Long
        get() = quoteAmount + taxesAmount + markup.amount
}
