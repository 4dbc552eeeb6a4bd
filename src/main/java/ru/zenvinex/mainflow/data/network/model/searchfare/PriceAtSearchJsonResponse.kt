/*
 * Holds the fare total and difference parsed from JSON; a difference of exactly zero means the
 * price stayed the same.
 */
package ru.zenvinex.mainflow.data.network.model.searchfare

import com.google.gson.annotations.SerializedName

class PriceAtSearchJsonResponse(
    @SerializedName("total")
    val price: Long,
    @SerializedName("difference")
    val difference: Long
) {
    val isPriceNotChanged: Boolean
        get() = difference == 0L
}
