/*
 * Turns the bonus totals of a checkout's payment details into a BonusSummaryState for the payment
 * summary screen. buildPaymentSummary is the only entry point. It reads the user's current
 * currency, formats each bonus total as resource text through the two private item builders, and
 * derives the visibility flags. Those flags depend on the remote app configuration, the ticket's
 * isBonusAvailable flag and whether each amount is positive. The class keeps no state between
 * calls, so every call reflects the configuration and currency as they are at that moment.
 */
package app.ticket.summary

import api.contract.AppConfiguration2
import app.core.text.Content
import app.core.text.Text
import app.format.AmountFormatter
import app.localization2.LocalizationSettingProvider
import app.resourceids.PaymentDetailsStrings
import booking.checkout.PaymentDetails
import booking.checkout.Ticket
import paymentsummary.BonusSummaryState

/**
 * Класс для маппинга модели состояния бонусов для сводки по продаже авиабилетов
 *
 * @param appConfigRepo для получения данных о наличии бонусной системы
 * @param getLocalizationStateUseCase для получения данных о текущей валюте пользователя
 * */
class PaymentSummaryBuilder(
    private val appConfigRepo: AppConfiguration2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider
){

    /**
     * Wraps an already formatted amount as the argument of the earned-bonus resource string; the
     * total, first and retail earned rows all share it.
     */
    private fun bonusEarnedItem(bonuses: String): Text {
        return Text.factory.ofResource(
           id =  PaymentDetailsStrings.bonusesEarned,
            Content.factory.ofString(bonuses)
        )
    }

    private fun bonusUsedItem(bonuses: String): Text {
        return Text.factory.ofResource(
            id =  PaymentDetailsStrings.bonusesUsed,
            Content.factory.ofString(bonuses)
        )
    }

    /**
     * Unlike the earned rows, this check ignores isBonusProgramEnabled and looks only at the
     * hide-bonus-payment switch. For example, usedBonusAmount 0 gives false even when payment by
     * bonuses is allowed.
     */
    private fun isBonusUsable(usedBonusAmount: Long): Boolean {
        return !appConfigRepo.appConfig.isBonusPaymentHidden && usedBonusAmount > 0
    }

    fun buildPaymentSummary(step2PaymentDetails: PaymentDetails, step2Ticket: Ticket): BonusSummaryState {
        // The formatter is rebuilt on each call with the currency code read from the localization
        // provider right now, so a currency change shows up on the next build.
        val formatter = AmountFormatter(getLocalizationStateUseCase.invoke().currency.code, null)

        val priceInfo = step2PaymentDetails.totalPriceInfo.bonuses
        val earnedBonusesTotal = priceInfo.earnedTotal
        val earnedFirstBonusesTotal = priceInfo.earnedFirstTotal
        val earnedRetailBonusesTotal = priceInfo.earnedRetailTotal
        val usedBonusesTotal = priceInfo.usedTotal

        // Earned totals go through formatWhole while the used total goes through formatDecimal.
        // All four text items are built even when their rows end up hidden.
        val totalEarnedBonuses = bonusEarnedItem(formatter.formatWhole(earnedBonusesTotal))

        val firstTotalEarnedBonuses = bonusEarnedItem(formatter.formatWhole(earnedFirstBonusesTotal))

        val totalEarnedRetailBonuses = bonusEarnedItem(formatter.formatWhole(earnedRetailBonusesTotal))

        val totalUsedBonuses = bonusUsedItem(formatter.formatDecimal(usedBonusesTotal))

        val bonusProgramEnable = appConfigRepo.appConfig.isBonusProgramEnabled
        val bonusIsAvailable = step2Ticket.isBonusAvailable
        // An earned row needs a positive amount and an enabled bonus program. For example,
        // earnedFirstTotal 0 hides the first-earned row even when the program is on.
        val isEarnedBonusesVisible = earnedBonusesTotal > 0 && bonusProgramEnable
        val isFirstEarnedBonusesVisible = earnedFirstBonusesTotal > 0 && bonusProgramEnable
        val isEarnedRetailBonusesVisible = earnedRetailBonusesTotal > 0 && bonusProgramEnable
        val isUsedBonusVisible = isBonusUsable(usedBonusesTotal)
        val isBonusAvailableVisible = bonusProgramEnable && bonusIsAvailable
        // True only when the available-bonuses row is shown and every total is exactly 0. For
        // example, totals 0, 0, 0, 0 give true, while a used total of 50 gives false.
        val isBonusAvailableEmptyBold = isBonusAvailableVisible &&
                arrayOf(
                    earnedBonusesTotal,
                    earnedFirstBonusesTotal,
                    earnedRetailBonusesTotal,
                    usedBonusesTotal
                ).all { it == 0L }

        return BonusSummaryState(
            earnedBonusesTotal = totalEarnedBonuses,
            isEarnedBonusesVisible = isEarnedBonusesVisible,
            firstEarnedBonusesTotal = firstTotalEarnedBonuses,
            isFirstEarnedBonusesVisible = isFirstEarnedBonusesVisible,
            earnedRetailBonusesTotal = totalEarnedRetailBonuses,
            usedBonusesTotal = totalUsedBonuses,
            isUsedBonusesVisible = isUsedBonusVisible,
            isEarnedRetailBonusesVisible = isEarnedRetailBonusesVisible,
            isBonusAvailableVisible = isBonusAvailableVisible,
            isBonusAvailableEmptyBold = isBonusAvailableEmptyBold
        )
    }
}
