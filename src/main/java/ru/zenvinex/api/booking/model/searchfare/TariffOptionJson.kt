/*
 * Sealed base of all tariff options. isPaid treats a missing paid flag as false.
 */
package ru.zenvinex.api.booking.model.searchfare

import java.io.Serializable

sealed class TariffOptionJson : Serializable {
    protected abstract val enabled: Boolean
    protected abstract val paid: Boolean?

    fun isEnabled(): Boolean = enabled

    fun isPaid(): Boolean = paid ?: false
}
