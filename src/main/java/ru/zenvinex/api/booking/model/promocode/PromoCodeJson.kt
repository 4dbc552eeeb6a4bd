/*
 * Promo code with an absolute price; minOrderAmount defaults to 0 but may be null.
 */
package ru.zenvinex.api.booking.model.promocode

import java.io.Serializable

data class PromoCodeJson(
    val code: String,
    val absolute: PromoCodePriceJson,
    val minOrderAmount: Long? = 0
) : Serializable
