/*
 * Wraps one Price as a TotalPrice and stores nothing else.
 */
package checkout.summary

import ru.zenvinex.core.main.model.Price

internal class PriceTotalOther(override val amount: Price) : TotalPrice
