/*
 * Wraps one Price as a TotalPrice and stores nothing else.
 */
package checkout.summary

import ru.zenvinex.core.main.model.Price

internal class PriceTotal(override val amount: Price) : TotalPrice
