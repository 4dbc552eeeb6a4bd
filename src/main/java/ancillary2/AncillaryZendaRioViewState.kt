/*
 * Holds what a view shows for a chosen ancillary: its total price, that price as text, the
 * airlines and a split-trip flag.
 */
package ancillary2

import ancillary.ZendaRioAncillary
import ru.zenvinex.core.main.model.Price

data class AncillaryZendaRioViewState(
    val selectedZendaRioAnc: ZendaRioAncillary?,
    val totalPrice: Price?,
    val totalPriceText: String?,
    val airlines: List<String>?,
    val isSmartSplitAviaRailway: Boolean,
)
