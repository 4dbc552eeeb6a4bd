/*
 * Exposes the payment types on offer and, keyed by type, the options each one allows.
 */
package ru.zenvinex.booking.data.network.model.payment

interface WithPaymentOptionsJson {
    val availablePaymentTypes: List<PaymentTypeJson>
    val paymentTypesOptions: Map<PaymentTypeJson, PaymentTypeOptionsJson>
}
