/*
 * Promo-code check body: a token, the code and version "2.0".
 */
package ru.zenvinex.booking.data.network.api

class VerifyPromoCodeRequestJson(
    val token: String,
    val promoCode: String,
    val v: String = "2.0"
)
