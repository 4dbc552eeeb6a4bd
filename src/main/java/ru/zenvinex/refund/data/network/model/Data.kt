/*
 * Gson model of refund data. Every field is nullable, so a key that is missing from the JSON
 * leaves that property null.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class Data(
    @field:SerializedName("type")
    val type: String?,

    @field:SerializedName("cause")
    val cause: String?,

    @field:SerializedName("cancel_seats")
    val cancelSeats: Boolean?,

    @field:SerializedName("failed_refund")
    val failedRefund: Boolean?,

    @field:SerializedName("autorefund")
    val autoRefund: Boolean?,

    @field:SerializedName("money")
    val money: Boolean?
)
