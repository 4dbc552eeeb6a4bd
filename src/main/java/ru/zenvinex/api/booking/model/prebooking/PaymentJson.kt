/*
 * Payment info whose payStates strings are read as PayState values by position, with the first and
 * second entries looked up separately.
 */
package ru.zenvinex.api.booking.model.prebooking

import java.io.Serializable
import ru.zenvinex.api.booking.model.payment.BasePaymentInfoJson

open class PaymentJson : Serializable, BasePaymentInfoJson {
    override val payDevice: String? = null
    override var paymentType: String? = null
    val redirectUrl: String? = null
    val status: String? = null
    val payStates: List<String> = listOf()

    fun getFirstPaymentState(): PayState? {
        // Lowercased so "AUTHORIZE" matches key "authorize"; a missing entry or no match gives
        // null.
        val state = payStates.getOrNull(0)?.lowercase()
        return PayState.values().firstOrNull { it.key == state }
    }

    fun getSecondPaymentState(): PayState? {
        val state = payStates.getOrNull(1)?.lowercase()
        return PayState.values().firstOrNull { it.key == state }
    }
}
