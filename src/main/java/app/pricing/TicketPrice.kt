/*
 * The ticket price for one record, marked as air fare or railway.
 */
package app.pricing

import ru.zenvinex.core.main.model.Price

sealed class TicketPrice {

    abstract val totalPrice: Price

    class Fare(override val totalPrice: Price) : TicketPrice()
    class Railway(override val totalPrice: Price) : TicketPrice()
}
