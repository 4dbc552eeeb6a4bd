package ru.zenvinex.api.remote.models.bonus

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One entry of the bonus history. Amounts arrive in kopecks and are turned into roubles in place.
 */
data class LogItem(
    @SerializedName("type") val type: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("change_amount") var changeAmount: Long = 0,
    @SerializedName("order_amount") var orderAmount: Long = 0,
    @SerializedName("time") val time: String? = null,
    @SerializedName("booking_token") val bookingToken: String? = null,
) : Serializable
