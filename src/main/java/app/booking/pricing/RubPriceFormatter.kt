/*
 * Builds a conversion hint that pairs an amount of 100 in a foreign currency with its ruble
 * equivalent. The hint is made only when the currency is not RUB and the interface language is
 * Russian; in every other case an empty text is returned.
 */
package app.booking.pricing

import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import isocodes.CurrencyCode
import resources.StringRes
import ru.zenvinex.core.main.model.Price
import kotlin.math.roundToLong

class RubPriceFormatter(
    private val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {
    fun formatConvertedPrice(currency: String, currencyRate: Double): Text {
        // Both conditions must hold. A RUB currency, or any language other than Russian, skips
        // straight to the empty text.
        if (currency != CURRENCY_RUB && getLocalizationStateUseCase().language == Language.RUSSIAN) {
            val currencyCodeConverted = currencyTool.formatAmount(amount = 100, currencyCode = currency)
            // The rate is scaled by 100 and rounded to match the 100 used above. For example, a
            // rate of 91.237 gives 9123.7, which rounds to 9124.
            val priceContent =
                Price(
                    amount = (currencyRate * 100).roundToLong(),
                    currency = CurrencyCode(CURRENCY_RUB),
                )

            return Text.factory.ofResource(
                textRes = StringRes.CONVERTED_PRICE,
                Content.factory.ofString(currencyCodeConverted),
                Content.factory.ofString(currencyTool.formatPrice(priceContent)),
            )
        }
        return Text.factory.ofString("")
    }

    private companion object {
        const val CURRENCY_RUB = "RUB"
    }
}
