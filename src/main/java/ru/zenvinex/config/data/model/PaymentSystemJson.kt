/*
 * Data holder pairing a payment system id with a pattern string.
 */
package ru.zenvinex.config.data.model

data class PaymentSystemJson(
    val id: String,
    val pattern: String,
)
