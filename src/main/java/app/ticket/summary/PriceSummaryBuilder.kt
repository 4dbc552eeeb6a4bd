/*
 * Assembles the payment breakdown for a ticket. The promo code, spent bonuses, full ticket price
 * and total discount each become a formatted resource text. The ticket price is summed from every
 * passenger's quote markup. Money values go through PriceFormatter with kopeks, while bonuses use
 * an AmountFormatter built from the current language's locale tag.
 */
package app.ticket.summary

import app.core.text.Content
import app.core.text.Text
import app.format.AmountFormatter
import app.format.PriceFormatter
import app.localization2.LocalizationSettingProvider
import app.resourceids.ResourceIds
import booking.checkout.Ticket
import payment.details.state.PaymentDetailsDiscountState
import ru.zenvinex.core.main.model.Price

internal class PriceSummaryBuilder(
    private val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    private fun bonusesItem(bonuses: String) = Text.ofResource(
        ResourceIds.bonuses,
        Content.ofString(bonuses),
    )

    private fun priceItem(formattedPrice: String) = Text.ofResource(
        ResourceIds.price,
        Content.ofString(formattedPrice),
    )

    /**
     * Starts from zero in the ticket currency and returns null when the sum stays zero, for
     * example when quoteDetails is empty, so the price row is then omitted.
     */
    private fun totalTicketPrice(step2Ticket: Ticket): Price? {
        var totalAmount = Price(0, step2Ticket.currencyIsoAlpha3)
        step2Ticket.quoteDetails.forEach { (_, passengerPrice) ->
            passengerPrice.forEach { price ->
                val value = price.markup.totalPrice
                totalAmount += value // to get full ticket price
            }
        }
        return totalAmount.takeIf { it.amount != 0L }
    }

    fun buildSummary(
        promoCodePrice: Price?,
        usedBonusAmount: Long,
        step2Ticket: Ticket,
        brandName: String,
        totalDiscount: Price,
    ): PaymentDetailsDiscountState {
        // A formatter is created on each call, so the bonus figure follows the language that is
        // current at that time.
        val amountFormatter = AmountFormatter(getLocalizationStateUseCase().language.localeTag)
        val ticketPrice = totalTicketPrice(step2Ticket)

        return PaymentDetailsDiscountState(
            promoCode = promoCodePrice?.let {
                currencyTool.formatPrice(
                    price = it,
                    includeKopeks = true,
                )
            }?.let { priceItem(it) },
            bonuses = usedBonusAmount.takeIf { it > 0 }?.let {
                amountFormatter.format2(amount = it)
            }?.let { bonusesItem(it) },
            price = ticketPrice?.let {
                currencyTool.formatPrice(
                    price = it,
                    includeKopeks = true,
                )
            }?.let { priceItem(it) },
            ofBrand = brandName,
            totalDiscount = priceItem(
                currencyTool.formatPrice(
                    price = totalDiscount,
                    includeKopeks = true,
                ),
            ),
        )
    }
}
