/*
 * Adds up a ticket's quote prices, taking each quote's total price when markup is enabled and its
 * markup total otherwise; no quotes yields zero in the ticket currency.
 */
package app.ticket.pricing

import booking.checkout.Ticket
import ru.zenvinex.core.main.model.Price
import ru.zenvinex.core.main.model.sumOrNull
import ru.zenvinex.core.main.model.zero

class TicketPriceCalculator {

    fun sumTicketPrices(
        step2Ticket: Ticket,
        markupEnabled: Boolean,
    ): Price {
        val quotes = step2Ticket.quoteDetails.values.flatten().map { quote ->
            if (markupEnabled) quote.totalPrice else quote.markup.total
        }
        return quotes.sumOrNull()
            ?: Price.zero(step2Ticket.currencyIsoAlpha3)
    }

}
