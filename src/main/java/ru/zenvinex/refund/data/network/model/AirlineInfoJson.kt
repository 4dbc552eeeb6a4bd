/*
 * Gson model of an airline entry: a name and an optional alliance.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class AirlineInfoJson(
    @SerializedName("name")
    val name: String,
    @SerializedName("alliance")
    val alliance: String?
)
