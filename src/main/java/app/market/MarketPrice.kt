/*
 * Gson model of a price that nests a MarketCurrency and keeps amounts as strings.
 */
package app.market

import com.google.gson.annotations.SerializedName

/**
 * The three discount-related properties are nullable; all others are declared non-null.
 */
data class MarketPrice(
    @SerializedName("amount")
    var amount: String,

    @SerializedName("currency")
    var currency: MarketCurrency,

    @SerializedName("text")
    var text: String,

    @SerializedName("discount_rate")
    var discountRate: Int?,

    @SerializedName("old_amount")
    var oldAmount: String?,

    @SerializedName("old_amount_text")
    var oldAmountText: String?
)
