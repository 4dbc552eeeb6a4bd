/*
 * Baggage tariff option that the shared factory reads when a JSON option's "type" is "baggage".
 */
package ru.zenvinex.api.booking.model.searchfare

import java.io.Serializable

class BaggageOptionJson(
        override val enabled: Boolean,
        override val paid: Boolean?
) : TariffOptionJson(), Serializable {
    companion object {
        const val TYPE = "baggage"
    }
}
