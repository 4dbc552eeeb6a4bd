/*
 * Holds a TotalPrice amount together with a hasParameterized flag.
 */
package checkout.summary

import ru.zenvinex.core.main.model.Price

internal class PriceTotalFlagged(
    override val amount: Price,
    val hasParameterized: Boolean,
) : TotalPrice
