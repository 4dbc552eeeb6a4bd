/*
 * Holds one passenger's price parts; totalPrice adds quote, taxes and the markup's amount on every
 * read.
 */
package booking.checkout

import app.traveller.AgeGroup
import ru.zenvinex.core.main.model.Price

class PassengerPrice(
    val quote: Price,
    val taxes: Price,
    val passengerType: AgeGroup,
    val markup: PriceSummary,
) {
    val totalPrice: Price
        get() = quote + taxes + markup.amount

}
