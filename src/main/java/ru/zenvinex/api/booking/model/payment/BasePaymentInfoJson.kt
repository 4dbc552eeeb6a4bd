/*
 * Exposes a payment type and pay device, and derives a GDS check and an analytics label from them.
 */
package ru.zenvinex.api.booking.model.payment

import ru.zenvinex.core.main.model.PaymentType

interface BasePaymentInfoJson {
    val payDevice: String?
    val paymentType: String?
    fun isGds() = paymentType == PaymentType.GDS.type
    /**
     * Joins the type and device with an underscore, and a null part appears as the text "null":
     * type "card" with device null gives "card_null".
     */
    val analyticsPaymentType: String get() = "${paymentType}_$payDevice"
}
