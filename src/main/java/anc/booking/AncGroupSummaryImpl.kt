/*
 * Immutable total price and item count for one ancillary group summary.
 */
package anc.booking

import ancillary3.PricedItem
import ru.zenvinex.core.main.model.Price

internal data class AncGroupSummaryImpl(
    override val price: Price,
    override val itemsCount: Int
) : PricedItem
