/*
 * Computes the bonuses a purchase earns, separately for the ticket price and for additional
 * services. Each amount is a percentage taken from BonusState and handed to an inner calculator.
 * Earning is all-or-nothing: any unmet condition yields zero for both.
 */
package app.ticket.pricing

import bonus.BonusCalculator as BonusAmountCalculator
import app.payment6.BonusState
import booking.checkout.Ticket
import ru.zenvinex.core.main.model.Price

class BonusCalculator {

    private val bonusCalculator = BonusAmountCalculator()

    fun calculateGrantedBonuses(
        ticketPrice: Price,
        additionalServicesPrice: Price?,
        step2Ticket: Ticket,
        bonusState: BonusState,
        usedBonusAmount: Long,
    ): GrantedBonuses {
        // Bonuses are granted only when the ticket allows both reward and bonus use and none were
        // spent on this order; spending any bonus forfeits the earnings.
        return if (step2Ticket.isBonusTicketRewardAllowed && step2Ticket.isBonusAvailable && usedBonusAmount == 0L) {
            // A missing services price counts as zero.
            GrantedBonuses(
                ticketBonus = bonusCalculator.calculateBonus(
                    amount = ticketPrice.amount,
                    percent = bonusState.ticketPercent
                ),
                additionalServicesBonus = bonusCalculator.calculateBonus(
                    amount = additionalServicesPrice?.amount ?: 0L,
                    percent = bonusState.additionsPercent
                ),
            )
        } else {
            GrantedBonuses(
                ticketBonus = 0,
                additionalServicesBonus = 0,
            )
        }
    }

    /**
     * Бонусы за покупку.
     *
     * @property ticketBonus бонусы за билет(ы)
     * @property additionalServicesBonus бонусы за доп услуги
     */
    data class GrantedBonuses(
        val ticketBonus: Long,
        val additionalServicesBonus: Long,
    )
}
