/*
 * Works out the payable price from the initial price. It first takes off a promo code discount.
 * Then, for rouble orders that request bonuses, it takes off capped bonus spending and the sum of
 * per-quote service discounts. Each part is returned separately.
 */
package app.ticket.pricing

import app.promocode3.PromoCode
import booking.checkout.Ticket
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrZero
import ru.zenvinex.core.main.utils.kopecksToRubles
import ru.zenvinex.core.main.utils.rublesToKopecks

class DiscountCalculator {

    fun calculateDiscount(
        initialPrice: Price,
        promocode: PromoCode?,
        usedBonusAmount: Long,
        step2Ticket: Ticket,
    ): DiscountResult {
        val ticketCurrency = initialPrice.currency
        // This is the sum of every quote's markup discount in the ticket currency; it is
        // subtracted only on the bonus branch below.
        val serviceDiscount = step2Ticket.quoteDetails.values.flatten()
            .map { it.markup.discount }
            .sumOrZero(ticketCurrency)

        // The promo discount is limited by how far the price exceeds the code's minimum order
        // price and by the code's own discount. A price of 5000, a minimum of 3000 and a discount
        // of 1000 give 1000; a price of 3500 gives 500; a price below the minimum gives 0.
        val promocodeDiscount = promocode?.let { code ->
            initialPrice.minus(code.minOrderPrice)
                .map {
                    it
                        .coerceIn(0L, code.discountPrice.amount)
                }
        }

        val priceWithPromocode = promocodeDiscount
                ?.let { discount -> initialPrice.minus(discount) }
                ?: initialPrice

        // Bonuses apply only to RUB orders with a non-zero request; other currencies ignore the
        // request.
        val isBonusUsed = ticketCurrency == RUB && usedBonusAmount != 0L

        val appliedBonusAmount: Long
        val discountedPrice = if (isBonusUsed) {
            // Проверка на дурака
            if (usedBonusAmount !in BONUS_RANGE) {
                error(
                    "Указанное количество бонусов ($usedBonusAmount) вне разрешенного диапазона $BONUS_RANGE"
                )
            }

            // Bonus room is the promo-discounted price minus the code's minimum order price (or
            // DEFAULT_PRICE without a code), passed through kopecksToRubles and never negative.
            val maxAvailableBonuses = priceWithPromocode
                .minus(promocode?.minOrderPrice ?: DEFAULT_PRICE)
                .amount
                .kopecksToRubles()
                .coerceAtLeast(0L)

            // Bonuses are applied only if at least 500 of them can be spent
            appliedBonusAmount = if (maxAvailableBonuses < 500L) {
                0L
            } else {
                // With a room of 1200 and a request of 2000, 1200 bonuses are applied.
                usedBonusAmount.coerceAtMost(maxAvailableBonuses)
            }

            priceWithPromocode
                .minus(Price(appliedBonusAmount.rublesToKopecks(), RUB))
                .minus(serviceDiscount)
        } else {
            appliedBonusAmount = 0L
            priceWithPromocode
        }

        return DiscountResult(
            discountedPrice = discountedPrice,
            promocodeDiscount = promocodeDiscount,
            appliedBonusAmount = appliedBonusAmount,
            serviceDiscount = serviceDiscount,
        )
    }

    /**
     * Результат выслуг.
     *
     * @property discountedPrice цена к оплате с учетом скидки [promocodeDiscount]
     * @property promocodeDiscount сумма запрошенной скидки по промокоду
     * @property appliedBonusAmount сумма примененной скидки бонусами
     * @property serviceDiscount сумма выгоды в рамках услуг
     */
    class DiscountResult(
        val discountedPrice: Price,
        val promocodeDiscount: Price?,
        val appliedBonusAmount: Long,
        val serviceDiscount: Price,
    )

    private companion object {
        val RUB = CurrencyCode("RUB")
        val BONUS_RANGE = 500L..2000L
        val DEFAULT_PRICE = Price(100_000L, RUB)
    }
}
