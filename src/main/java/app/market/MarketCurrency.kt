/*
 * Gson-mapped currency record whose properties bind to same-named JSON keys.
 */
package app.market

import com.google.gson.annotations.SerializedName

data class MarketCurrency(
    @SerializedName("id")
    var id: Int,

    @SerializedName("name")
    var name: String,

    @SerializedName("title")
    var title: String
)
