/*
 * Tariff option subtype for the "returnable" type tag with an optional restriction. That
 * restriction gives minutes_before_departure as a minute count plus the on_violated paid and
 * enabled values. It mirrors ExchangeOptionJson in shape but uses its own nested classes, so
 * changing one leaves the other untouched.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReturnableOptionJson(
    override val enabled: Boolean,
    override val paid: Boolean?,
    val restrictions: Restrictions?,
): TariffOptionJson(), Serializable {
    companion object {
        internal const val TYPE: String = "returnable"
    }

    class Restrictions(
        @SerializedName("minutes_before_departure") val departureTime: Time,
    ): Serializable {
        class Time(
            @SerializedName("value") val minutes: Int,
            @SerializedName("on_violated") val violationChanges: OptionChanges,
        ): Serializable

        class OptionChanges(
            val paid: Boolean?,
            val enabled: Boolean?,
        ): Serializable
    }
}
