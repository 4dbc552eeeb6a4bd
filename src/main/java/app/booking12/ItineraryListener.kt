/*
 * Receives price choices and fare choices; a fare choice carries the affected segments, an
 * optional registration product and whether it was selected or unselected.
 */
package app.booking12

import ancillary4.RegistrationProduct
import ru.zenvinex.core.main.model.Price
import seatmap.SegmentPickInfo

interface ItineraryListener {
    fun onPriceSelected(person: Price?)
    fun onFaresSelected(segments: List<SegmentPickInfo>, pickIdUnpick: RegistrationProduct.SimpleRegistrationProduct?, isSelected: Boolean)
}
