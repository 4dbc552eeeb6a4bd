/*
 * A Float amount paired with its CurrencyCode, serializable as part of PromoCodeJson.
 */
package ru.zenvinex.api.booking.model.promocode

import isocodes.CurrencyCode
import java.io.Serializable

data class PromoCodePriceJson(
    val amount: Float,
    val currency: CurrencyCode
) : Serializable
