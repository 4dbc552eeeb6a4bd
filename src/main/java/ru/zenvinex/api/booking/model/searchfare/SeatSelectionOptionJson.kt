/*
 * Online seat-selection tariff option, with optional lists of seat types, rows and seats left out
 * of the selection.
 */
package ru.zenvinex.api.booking.model.searchfare

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class SeatSelectionOptionJson(
        override val enabled: Boolean,
        override val paid: Boolean?,
        val restrictions: Restrictions?
) : TariffOptionJson(), Serializable {
    companion object {
        const val TYPE = "online_seat_selection"
    }

    class Restrictions(
            @SerializedName("except")
            val exceptions: Exceptions
    ) : Serializable {
        /**
         * These fields have no SerializedName, so each list binds to a key named as the Kotlin
         * property, under the Gson instance's naming policy.
         */
        class Exceptions(
                val seatTypes: List<String>,
                val rows: List<String>,
                val seats: List<String>
        ) : Serializable
    }
}
