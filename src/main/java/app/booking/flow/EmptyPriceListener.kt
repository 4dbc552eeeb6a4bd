/*
 * An ItineraryListener whose price and fare callbacks ignore every argument, for callers that must
 * supply a listener but need no reaction to selection.
 */
package app.booking.flow

import ancillary4.RegistrationProduct
import app.booking12.ItineraryListener
import seatmap.SegmentPickInfo
import ru.zenvinex.core.main.model.Price

/**
 * Пустой слушатель цен
 */
class EmptyPriceListener : ItineraryListener {
    override fun onPriceSelected(price: Price?) {}
    override fun onFaresSelected(segmentInfos: List<SegmentPickInfo>, registrationProduct: RegistrationProduct.SimpleRegistrationProduct?, needsRegistration: Boolean) {}
}
