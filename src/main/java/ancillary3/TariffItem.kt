/*
 * A priced item with a count, labelled by a free-form tariff type string.
 */
package ancillary3

import ru.zenvinex.core.main.model.Price

class TariffItem(
        override val price: Price,
        override val itemsCount: Int,
        val tariffType: String
) : PricedItem
