/*
 * Holds an optional chosen ZendaRio product and an optional total price.
 */
package ancillary5

import ancillary.ZendaRioAncillary
import ru.zenvinex.core.main.model.Price

class ZendaRioSelection(
    val selectedZendaRioAnc: ZendaRioAncillary?,
    val totalPrice: Price?
)
