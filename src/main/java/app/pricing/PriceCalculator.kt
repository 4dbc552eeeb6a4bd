/*
 * Sums ticket and service prices, then subtracts a promocode discount. For rubles it also
 * subtracts spent bonuses within fixed limits, and returns the final price together with both
 * discounts.
 */
package app.pricing

import app.promocode.PromoCodeInfo
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sum
import ru.zenvinex.core.main.utils.kopecksToRubles
import ru.zenvinex.core.main.utils.rublesToKopecks

object PriceCalculator {

    private val RUB = CurrencyCode("RUB")
    /**
     * Allowed number of bonuses to spend, in rubles. Any other non-zero amount fails the check
     * below with an IllegalStateException.
     */
    private val bonusRange = 500L..2000L
    /**
     * Amount that bonuses may not cut into when no promocode is given.
     */
    private val defaultPrice = Price(100_000, RUB)

    fun calculate(
        tickets: Map<RecordIndex, TicketPrice>,
        services: Collection<PaidService>,
        promocode: PromoCodeInfo?,
        usedBonusAmount: Long
    ): PricingResult {
        val ticketsTotal = tickets.values.map { it.totalPrice }
        val servicesTotal = services.map { it.totalPrice }

        val totalPrice = listOf(ticketsTotal, servicesTotal).flatten().sum()

        return applyDiscounts(totalPrice, promocode, usedBonusAmount)
    }

    private fun applyDiscounts(initialPrice: Price, promocode: PromoCodeInfo?, usedBonusAmount: Long): PricingResult {
        var price = initialPrice
        val promocodeDiscount = promocode?.let {
            // The discount is the excess over minOrderAmount, clamped to 0..discountPrice. Below
            // the minimum it is a zero price, not null.
            price.minus(it.minOrderAmount).map { amount -> amount.coerceIn(0L, it.discountPrice.amount) }
        }
        promocodeDiscount?.let { price = price.minus(it) }
        // Non-ruble totals and zero spending skip the bonus logic entirely and apply no bonuses.
        return if (initialPrice.currency == RUB && usedBonusAmount != 0L) {
            check(usedBonusAmount in bonusRange) {
                "Указанное количество бонусов ($usedBonusAmount) вне разрешенного диапазона $bonusRange"
            }
            // Example: 250000 kopecks after a promocode with minimum 100000 leaves 150000, so at
            // most 1500 rubles of bonuses. A request of 1000 then applies fully, and the final
            // price is 150000.
            val maxAppliedBonuses = price.minus(promocode?.minOrderAmount ?: defaultPrice).amount.kopecksToRubles().coerceAtLeast(0L)
            val appliedBonusAmount = if (maxAppliedBonuses < 500L) {
                // не применять бонусы в случае если их количество ниже минимального для списания
                0L
            } else {
                usedBonusAmount.coerceAtMost(maxAppliedBonuses)
            }
            PricingResult(
                discountedPrice = price.minus(Price(appliedBonusAmount.rublesToKopecks(), RUB)),
                promocodeDiscount = promocodeDiscount,
                appliedBonusAmount = appliedBonusAmount
            )
        } else {
            PricingResult(
                discountedPrice = price,
                promocodeDiscount = promocodeDiscount,
                appliedBonusAmount = 0L
            )
        }
    }
}
