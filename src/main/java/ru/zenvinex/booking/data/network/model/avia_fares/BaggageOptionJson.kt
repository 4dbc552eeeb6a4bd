/*
 * Tariff option subtype with no extra fields; the factory builds it when an option's "type" field
 * equals TYPE.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import java.io.Serializable

class BaggageOptionJson(
    override val enabled: Boolean,
    override val paid: Boolean?,
): TariffOptionJson(), Serializable {
    companion object {
        internal const val TYPE: String = "baggage"
    }
}
