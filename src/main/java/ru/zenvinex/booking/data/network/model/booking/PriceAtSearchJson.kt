/*
 * Holds two Long amounts; Gson rejects fractional JSON numbers for these fields.
 */
package ru.zenvinex.booking.data.network.model.booking

import com.google.gson.annotations.SerializedName

class PriceAtSearchJson(
    @SerializedName("total")
    val total: Long,

    @SerializedName("difference")
    val difference: Long
)
