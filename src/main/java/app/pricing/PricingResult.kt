/*
 * Final price after discounts, with the promocode discount and bonuses actually applied.
 */
package app.pricing

import ru.zenvinex.core.main.model.Price

class PricingResult(
    val discountedPrice: Price,
    val promocodeDiscount: Price?,
    val appliedBonusAmount: Long
)
