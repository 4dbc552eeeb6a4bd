/*
 * Computes bonus points earned on an order, separately for tickets and for paid extra services.
 * Both public methods pass through the same eligibility check first, then share one routine that
 * rounds the result up to a multiple of 100 and earns nothing for non-ruble prices.
 */
package app.pricing

import app.core.isRussianRubles
import booking5.Booking
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.RecordIndex
import ru.zenvinex.core.main.model.sum
import ru.zenvinex.core.main.model.sumOrNull

object BonusCalculator {

    /**
     * Baggage services never earn bonus. The remaining service prices are summed, and if sumOrNull
     * yields no total the result is 0.
     */
    fun calculateAdditionsBonus(
        services: Collection<PaidService>,
        bonusParams: Booking.BonusParams,
        additionsPercent: Float,
        usedBonusAmount: Long
    ): Long {
        if (!isBonusApplicable(bonusParams, usedBonusAmount)) {
            return 0L
        }
        return services
            .filter { it !is PaidService.Baggage }
            .map { it.totalPrice }
            .sumOrNull()
            ?.let { calculateBonus(it, additionsPercent) }
            ?: 0L
    }

    fun calculateTicketsBonus(
        tickets: Map<RecordIndex, TicketPrice>,
        bonusParams: Booking.BonusParams,
        ticketPercent: Float,
        usedBonusAmount: Long
    ): Long {
        if (!isBonusApplicable(bonusParams, usedBonusAmount)) {
            return 0L
        }
        val ticketsPrice = tickets.map { it.value.totalPrice }.sum()
        return calculateBonus(ticketsPrice, ticketPercent)
    }

    /**
     * Example: an amount of 12345 with fraction 0.05 gives 617.25. Its whole hundreds are 6, plus
     * 1 for the remainder 17.25, so the bonus is 700.
     */
    private fun calculateBonus(priceAmountInCents: Price, bonusFraction: Float): Long {
        return if (priceAmountInCents.currency.isRussianRubles()) {
            val bonus = priceAmountInCents.amount * bonusFraction
            // при ненулевом остатке от деления на 100 добавляется ещё 100
            ((bonus / 100).toLong() + (if (bonus.mod(100f) > 0f) 1 else 0)) * 100
        } else {
            0L
        }
    }

    /**
     * Earning is blocked whenever any bonuses are being spent on this order, even when both the
     * localization flag and the earning flag allow it.
     */
    private fun isBonusApplicable(bonusParams: Booking.BonusParams, usedBonusAmount: Long): Boolean {
        return bonusParams.isAvailableBonusesByLocalization
                && bonusParams.isEarningBonusAvailable
                && usedBonusAmount == 0L
    }
}
