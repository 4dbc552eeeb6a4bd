/*
 * Asks to validate a promo code for a token; v defaults to "2.0" unless given.
 */
package ru.zenvinex.mainflow.data.network.model

data class ValidatePromoCodeRequest(
    val token: String,
    val promoCode: String,
    val v: String = "2.0"
)
