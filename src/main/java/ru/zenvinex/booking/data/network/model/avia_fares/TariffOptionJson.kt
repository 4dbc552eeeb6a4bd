/*
 * Sealed base of all five option subtypes; each subtype supplies enabled and paid, and callers
 * read them through isEnabled and isPaid.
 */
package ru.zenvinex.booking.data.network.model.avia_fares

import java.io.Serializable

sealed class TariffOptionJson(): Serializable {
    protected abstract val enabled: Boolean
    protected abstract val paid: Boolean?

    val isEnabled: Boolean
        get() {
            return enabled
        }

    val isPaid: Boolean
        get() {
            // A missing or null paid value reads as false.
            return paid ?: false
        }
}
