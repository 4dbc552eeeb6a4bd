/*
 * Tariff option subtype for the "online_seat_selection" tag whose optional restriction lists the
 * seat types, rows and seats read from the except object.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SeatSelectionOptionJson(
    override val enabled: Boolean,
    override val paid: Boolean?,
    val restrictions: Restrictions?,
): TariffOptionJson(), Serializable {
    companion object {
        internal const val TYPE: String = "online_seat_selection"
    }

    class Restrictions(
        @SerializedName("except") val exceptions: Exceptions,
    ): Serializable {
        /**
         * These fields have no SerializedName, so the JSON keys must match the Kotlin names unless
         * the Gson instance sets a naming policy.
         */
        class Exceptions(
            val seatTypes: List<String>,
            val rows: List<String>,
            val seats: List<String>,
        ): Serializable
    }
}
