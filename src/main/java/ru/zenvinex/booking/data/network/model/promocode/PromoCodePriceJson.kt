/*
 * Holds a promo code price as an amount and a currency code.
 */
package ru.zenvinex.booking.data.network.model.promocode

import isocodes.CurrencyCode

data class PromoCodePriceJson(
    val amount: Float,
    val currency: CurrencyCode
)
