/*
 * Builds the discount breakdown state. It has optional lines for the promo code, spent bonuses and
 * markup discount, the brand name, and a total line that is always present. Money amounts go
 * through PriceFormatter with rounding, and the bonus count goes through AmountFormatter for the
 * current UI language.
 */
package app.booking.pricing

import app.core.text.Content
import app.core.text.Text
import app.format.AmountFormatter
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import isocodes.CurrencyCode
import payment.details.state.PaymentDetailsDiscountState
import ru.zenvinex.api.booking.model.prebooking.QuoteDetailsJson
import ru.zenvinex.core.main.model.Price

class PromoDiscountMapper(
    private val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun buildBonusLine(bonuses: String): Text {
        return Text.ofResource(StringRes.BONUS_SPENT, Content.factory.ofString(bonuses))
    }

    private fun buildPriceLine(formattedPrice: String): Text {
        return Text.ofResource(StringRes.PRICE, Content.factory.ofString(formattedPrice))
    }


    /**
     * Flattens the per-segment quote lists and sums every markup discount. A zero sum returns
     * null, so no markup line is shown; this covers an empty list and values such as 50 and -50.
     */
    private fun sumMarkupDiscount(quoteDetails: List<List<QuoteDetailsJson>>, currency: String): Price? {
        val discount = quoteDetails.flatten().sumOf { it.markup.discount }
        return Price(amount = discount, currency = CurrencyCode(currency)).takeIf { it.amount != 0L }
    }


    fun createDiscountSummary(
        promoCodeAmount: Long,
        usedBonusAmount: Long,
        brandName: String,
        totalDiscount: Price,
        quoteDetails: List<List<QuoteDetailsJson>>,
        currency: String,
    ): PaymentDetailsDiscountState {

        val localizationState = getLocalizationStateUseCase()
        val amountFormatter = AmountFormatter(localizationState.language.code)
        val markupDiscountPrice = sumMarkupDiscount(quoteDetails, currency)

        // Any non-zero promo amount gets a line, negative amounts included, while bonuses need a
        // strictly positive count.
        val promoCodeDiscountInfo = Price(promoCodeAmount, CurrencyCode(currency)).takeIf { it.amount != 0L }
            ?.let { promoCodeAmountPrice ->
                val promoCodeDiscountAmountTest =
                    currencyTool.formatPrice(promoCodeAmountPrice, toRoundValue = true)
                buildPriceLine(promoCodeDiscountAmountTest)
            }
        val bonusDiscountInfo = usedBonusAmount
            .takeIf { it > 0 }
            ?.let { buildBonusLine(amountFormatter.formatWhole(it)) }

        val markupDiscountInfo = markupDiscountPrice?.let { markupPrice ->
            val amount = currencyTool.formatPrice(markupPrice, toRoundValue = true)
            buildPriceLine(amount)
        }

        // The total line is built even when totalDiscount is zero. It uses the currency inside
        // totalDiscount, not the currency argument used for the other amounts.
        val sumOfDiscountInfo = buildPriceLine(currencyTool.formatPrice(totalDiscount, toRoundValue = true))

        // The arguments are positional, so their order must match the constructor of
        // PaymentDetailsDiscountState.
        return PaymentDetailsDiscountState(
            promoCodeDiscountInfo,
            bonusDiscountInfo,
            markupDiscountInfo,
            brandName,
            sumOfDiscountInfo,
        )
    }

}
