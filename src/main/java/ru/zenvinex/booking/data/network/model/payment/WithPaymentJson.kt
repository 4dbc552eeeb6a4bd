/*
 * Lets any model that carries a payment expose it through one shared property.
 */
package ru.zenvinex.booking.data.network.model.payment

interface WithPaymentJson {
    val payment: PaymentJson
}
