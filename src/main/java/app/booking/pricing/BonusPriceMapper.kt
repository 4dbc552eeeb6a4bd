/*
 * Builds the bonus summary for a ticket order: up to three lines for welcome, spent and earned
 * bonuses, plus flags saying which of them exist. One applicability check gates all three lines.
 * Amounts are formatted as whole numbers for the current UI language.
 */
package app.booking.pricing

import api.contract.AppConfiguration2
import app.booking.order.BonusSummary
import app.core.CountryCodes
import app.core.text.Content
import app.core.text.Text
import app.format.AmountFormatter
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.payment6.PaymentDetails
import ru.zenvinex.api.booking.model.BaseTicketResponse
import value.types.LanguageCode

class BonusPriceMapper(
    private val appConfigRepo: AppConfiguration2,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun buildEarnedBonusLine(bonuses: String): Text {
        return Text.ofResource(StringRes.BONUS_EARNED, Content.factory.ofString(bonuses))
    }


    private fun buildSpentBonusLine(bonuses: String): Text {
        return Text.ofResource(StringRes.BONUS_SPENT, Content.factory.ofString(bonuses))
    }


    fun createBonusSummary(
        order: BaseTicketResponse,
        details: PaymentDetails,
    ): BonusSummary {
        // True only for ruble orders whose language code is present, passes LanguageCode.validate
        // and equals the Russian locale tag, and only while bonuses are enabled in config. A null
        // or rejected code makes it false, and the config is read only after the earlier checks
        // pass.
        val isBonusApplicable = CountryCodes.isRussianRubles(order.currency) &&
                (order.languageCode?.let { LanguageCode.validate(it) }).let {
                    it != null && LanguageCode.codesEqual(
                        it,
                        Language.RUSSIAN.localeTag
                    )
                } &&
                appConfigRepo.appConfig.isBonusEnabled

        val localizationState = getLocalizationStateUseCase()
        val amountFormatter = AmountFormatter(localizationState.language.code)

        // Each amount becomes a line only when it is positive and applicable, otherwise it stays
        // null. For example, welcome 0, used 150 and earn 30 give no welcome line, a spent line
        // and an earned line, and hasDiscountsAndBonuses is true.
        val bonusWelcome = details.bonusWelcome.takeIf { it > 0 && isBonusApplicable }
            ?.let { buildEarnedBonusLine(amountFormatter.formatWhole(it)) }

        val bonusUsed = details.bonusUsed.takeIf { it > 0 && isBonusApplicable }
            ?.let { buildSpentBonusLine(amountFormatter.formatWhole(it)) }

        val bonusEarn = details.bonusEarn.takeIf { it > 0 && isBonusApplicable }
            ?.let { buildEarnedBonusLine(amountFormatter.formatWhole(it)) }

        return BonusSummary(
            hasDiscountsAndBonuses = bonusWelcome != null || bonusUsed != null || bonusEarn != null,
            hasUsedBonuses = bonusUsed != null,
            usedBonuses = bonusUsed,
            hasWelcomeBonuses = bonusWelcome != null,
            welcomeBonuses = bonusWelcome,
            hasTicketBonuses = bonusEarn != null,
            ticketBonuses = bonusEarn,
        )
    }

}
