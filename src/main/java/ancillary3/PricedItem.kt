/*
 * The price-and-count contract shared by groups, positions and tariff items.
 */
package ancillary3

import ru.zenvinex.core.main.model.Price

interface PricedItem {
    val price: Price
    val itemsCount: Int
}
