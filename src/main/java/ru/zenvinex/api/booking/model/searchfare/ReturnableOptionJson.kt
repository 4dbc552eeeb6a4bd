/*
 * Refund tariff option that can carry a cutoff. The cutoff gives how many minutes before departure
 * the option holds, and how its paid and enabled flags change once that cutoff has passed.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class ReturnableOptionJson(
        override val enabled: Boolean,
        override val paid: Boolean?,
        val restrictions: Restrictions?
) : TariffOptionJson(), Serializable {
    companion object {
        const val TYPE = "returnable"
    }

    class Restrictions(
            @SerializedName("minutes_before_departure")
            val departureTime: Time
    ) : Serializable {
        class Time(
                @SerializedName("value")
                val minutes: Int,
                @SerializedName("on_violated")
                val violationChanges: OptionChanges
        ) : Serializable

        /**
         * Both flags are nullable, so a flag missing from JSON stays null and is not turned into
         * false.
         */
        class OptionChanges(
                val paid: Boolean?,
                val enabled: Boolean?
        ) : Serializable
    }
}
