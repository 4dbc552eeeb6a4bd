/*
 * Shuttle tariff option, with display text from JSON key text and optional details from info; TYPE
 * is the discriminator string.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ShuttleJson(
    override val enabled: Boolean,
    override val paid: Boolean?,
    @SerializedName("text") val title: String,
    @SerializedName("info") val extraInfo: String?
) : TariffOptionJson(), Serializable {

    companion object {
        const val TYPE = "shuttle"
    }
}
