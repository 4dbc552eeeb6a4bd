/*
 * Gson model of two flags, read from "compelled" and "voluntary", that say which kinds of refund
 * are offered.
 */
package ru.zenvinex.refund.data.network.model

import com.google.gson.annotations.SerializedName

class OptionsJson(
    @SerializedName("compelled")
    val isCompelledAvailable: Boolean,
    @SerializedName("voluntary")
    val isVoluntaryAvailable: Boolean
)
