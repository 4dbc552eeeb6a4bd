/*
 * Exposes a label and an enabled flag, both read synchronously from the cached results of the two
 * repositories, so both repositories must already hold a result before either property is read.
 */
package app.booking.flow

import action.BaseAction
import app.search.Labeled
import app.itinerary3.TransportMode
import ru.TemplateAction

/**
 * Класс для получения информации о бронировании
 */
class BookingInfoProvider(
    private val bookingRepository: BaseAction,
    private val itineraryRepository: TemplateAction
) : Labeled {
    override val label: String get() = this.bookingRepository.result!!.currency.getCode()
    
    /**
     * Enabled only for a smart itinerary whose segments include both an RZD and an AIRPLANE
     * segment; other modes may appear as well, and repeated modes make no difference.
     */
    override val isEnabled: Boolean get() {
        val itinerary = this.itineraryRepository.result!!
        return itinerary.isSmart && itinerary.segments.map { it.transportMode }
            .containsAll(listOf(TransportMode.RZD, TransportMode.AIRPLANE))
    }
}
