/*
 * Plain holder of amount, discount and total; nothing here checks that they agree.
 */
package booking.checkout

import ru.zenvinex.core.main.model.Price

class PriceSummary(
    val amount: Price,
    val discount: Price,
    val total: Price,
)
