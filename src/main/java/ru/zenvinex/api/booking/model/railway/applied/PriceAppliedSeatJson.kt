/*
 * Price of one applied seat: total and markup as whole Long amounts, plus a currency string.
 */
package ru.zenvinex.api.booking.model.railway.applied

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class PriceAppliedSeatJson(
    @SerializedName("total")
    val total: Long,
    @SerializedName("markup")
    val markup: Long,
    @SerializedName("currency")
    val currency: String
) : Serializable
