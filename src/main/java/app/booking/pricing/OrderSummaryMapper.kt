/*
 * Builds the bonus block state for an order being issued. All four amounts from PaymentDetails are
 * always formatted into lines as whole numbers for the current UI language. Visibility is decided
 * separately, from each amount, the bonus config flag, the markup flag and the order's
 * isBonusAvailable.
 */
package app.booking.pricing

import api.contract.AppConfiguration2
import app.booking.order.IssuingOrderData
import app.booking.order.IssuingPaymentDetailsBonusState
import app.core.text.Content
import app.core.text.Text
import app.format.AmountFormatter
import app.localization2.LocalizationSettingProvider
import app.payment6.PaymentDetails

class OrderSummaryMapper(
    private val appConfigRepo: AppConfiguration2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun buildEarnedBonusLine(bonuses: String): Text {
        return Text.ofResource(StringRes.BONUS_EARNED, Content.factory.ofString(bonuses))
    }

    private fun buildSpentBonusLine(bonuses: String): Text {
        return Text.ofResource(StringRes.BONUS_SPENT, Content.factory.ofString(bonuses))
    }


    fun createOrderSummary(
        order: IssuingOrderData,
        details: PaymentDetails,
    ): IssuingPaymentDetailsBonusState {
        val localizationState = getLocalizationStateUseCase()
        val amountFormatter = AmountFormatter(localizationState.language.code)

        // Lines are built even for zero amounts, so every text field in the state is filled and
        // only the isVisible flags hide rows.
        val bonusWelcomeValue = details.bonusWelcome
        val bonusWelcome = amountFormatter.formatWhole(bonusWelcomeValue)
            .let { buildEarnedBonusLine(it) }

        val bonusTicketValue = details.bonusTicket
        val bonusTicket = amountFormatter.formatWhole(bonusTicketValue).let { buildEarnedBonusLine(it) }

        val bonusAdditionalServicesValue = details.bonusAdditionalServices
        val bonusAdditionalServices = amountFormatter.formatWhole(bonusAdditionalServicesValue)
            .let { buildEarnedBonusLine(it) }

        val bonusUsedValue = details.bonusUsed
        val bonusUsed = amountFormatter.formatWhole(bonusUsedValue)
            .let { buildSpentBonusLine(it) }

        val isBonusEnable = appConfigRepo.appConfig.isBonusEnabled
        val isUserBonusRestricted = order.isBonusAvailable


        // Welcome, ticket and additional-service bonuses need a positive amount and the config
        // flag. Used bonuses need a positive amount and markup turned off, and do not depend on
        // the config flag. Negative amounts stay hidden.
        val isShowBonusWelcome = bonusWelcomeValue > 0 && isBonusEnable
        val isShowBonusTicket = bonusTicketValue > 0 && isBonusEnable
        val isShowBonusAdditionalServices = bonusAdditionalServicesValue > 0 && isBonusEnable
        val isShowBonusUsed = bonusUsedValue > 0 && !details.markupEnabled

        // The how-to-add hint needs bonuses enabled and order.isBonusAvailable. The error flag
        // also needs all four amounts to be exactly 0, so enabled, available and all zero sets
        // both flags, while a used amount of 100 clears the error.
        val isShowBonusApplicable = isBonusEnable && isUserBonusRestricted
        val isShowRestrictionMassage = isShowBonusApplicable && listOf(
            bonusWelcomeValue,
            bonusTicketValue,
            bonusAdditionalServicesValue,
            bonusUsedValue,
        ).all { it == 0L }

        return IssuingPaymentDetailsBonusState(
            welcomeBonusAmount = bonusWelcome,
            isVisibleWelcomeBonuses = isShowBonusWelcome,
            ticketBonusAmount = bonusTicket,
            isVisibleTicketBonuses = isShowBonusTicket,
            additionalServiceBonuses = bonusAdditionalServices,
            usedBonusAmount = bonusUsed,
            isVisibleUsedBonuses = isShowBonusUsed,
            isVisibleAdditionalVisibleBonuses = isShowBonusAdditionalServices,
            isVisibleHowToAddBonuses = isShowBonusApplicable,
            isBonusesError = isShowRestrictionMassage,
        )
    }

}
