/*
 * Exchange payload: a type and a start date, with an optional end date and partial exchange value,
 * all as strings.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class ExchangeRequestData(
    @SerializedName("type")
    val type: String,
    @SerializedName("date_from")
    val dateFrom: String,
    @SerializedName("date_to")
    val dateTo: String?,
    @SerializedName("partial_exchange")
    val partialExchange: String?
)
