/*
 * A priced item with a count that also keeps a private ZendaRioAncillary position.
 */
package ancillary3

import ancillary.ZendaRioAncillary
import ru.zenvinex.core.main.model.Price

class PositionItem(
        override val price: Price,
        override val itemsCount: Int,
        private val position: ZendaRioAncillary.Position
) : PricedItem
