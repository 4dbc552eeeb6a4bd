/*
 * Holds a promo code's discount and minimum order amount; minOrderPrice borrows the discount's
 * currency.
 */
package app.promocode3

import ru.zenvinex.core.main.model.Price

data class PromoCode(val promoCodeText: String, val discountPrice: Price, val minOrderAmount: Long) {
    val minOrderPrice: Price
        get() = Price(minOrderAmount, discountPrice.currency)
}
