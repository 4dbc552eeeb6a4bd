/*
 * Pairs a total with its markup; netPrice subtracts the markup on each read.
 */
package booking.checkout

import ru.zenvinex.core.main.model.Price

class PriceBreakdown(
    val total: Price,
    val markup: Price,
) {
    val netPrice: Price
        get() = total - markup
}
