/*
 * Serializable holder of a price and two flags, with an empty ancillary position and empty airline
 * list by default.
 */
package app.meal

import ancillary.ZendaRioAncillary
import java.io.Serializable
import ru.zenvinex.core.main.model.Price

data class OnlineRegData(
    val price: Price,
    val isSelected: Boolean,
    val isSmartSplitAviaRailWay: Boolean,
    val selectedPosition: ZendaRioAncillary.Position = ZendaRioAncillary.Position(),
    val airlines: List<String> = listOf()
) : Serializable
