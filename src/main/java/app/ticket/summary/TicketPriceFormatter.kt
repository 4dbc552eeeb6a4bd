/*
 * Produces a hint showing what one unit of a foreign ticket currency costs in roubles. It does
 * this only when the ticket is not priced in RUB and the app language is Russian; otherwise it
 * returns an empty text. The resource receives the formatted foreign amount and the formatted
 * rouble price as its two arguments.
 */
package app.ticket.summary

import app.core.text.Content
import app.core.text.Text
import app.format.PriceFormatter
import app.locale2.Language
import app.localization2.LocalizationSettingProvider
import app.resourceids.ResourceIds
import booking.checkout.Ticket
import isocodes.CurrencyCode
import ru.zenvinex.core.main.model.Price
import kotlin.math.roundToLong

class TicketPriceFormatter(
    private val currencyTool: PriceFormatter,
    private val getLocalizationStateUseCase: LocalizationSettingProvider,
) {

    fun buildPriceDescription(ticket: Ticket): Text {
        val text = if (ticket.currencyIsoAlpha3.getCode() != CURRENCY_RUB &&
            getLocalizationStateUseCase().language == Language.RUSSIAN
        ) {
            val oneUnitPrice = currencyTool.formatAmount(100, ticket.currencyIsoAlpha3.getCode())
            // The ticket's currencyRate (roubles for one unit) becomes the RUB amount in kopeks and
            // is formatted with kopeks.
            val rubPrice = Price((ticket.currencyRate * 100).roundToLong(), CurrencyCode.requireValid("RUB"))
            // forceShowCents keeps the kopek digits visible. For example, a rate of 92.456 rounds
            // to 9246 kopeks.
            val price = currencyTool.formatPrice(rubPrice, forceShowCents = true)

            Text.ofResource(ResourceIds.booking_convertedPrice, Content.ofString(oneUnitPrice), Content.ofString(price))
        } else {
            Text.ofString("")
        }

        return text
    }

    private companion object {

        const val CURRENCY_RUB = "RUB"
    }
}
