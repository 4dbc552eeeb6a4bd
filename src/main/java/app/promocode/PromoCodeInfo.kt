/*
 * Value object holding a promo code's text, its discount and the minimum order amount.
 */
package app.promocode

import aggregate.ValueObject
import ru.zenvinex.core.main.model.Price

class PromoCodeInfo(val promoCodeText: String,
                    val discountPrice: Price,
                    val minOrderAmount: Price) : ValueObject
