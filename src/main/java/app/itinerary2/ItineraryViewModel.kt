/*
 * Builds an Itinerary from the cached booking when executed and announces it. onExecute maps the
 * booking while holding the snapshot lock, stores the result, then sends ItineraryCreatedEvent
 * after releasing the lock. result reads the same snapshot under the same lock, so it stays null
 * until the first run has stored an itinerary.
 */
package app.itinerary2

import app.itinerary3.Itinerary
import app.itinerary3.ItineraryCreatedEvent
import app.messages.MessageSink
import booking.state.BookingCache
import ru.TemplateAction
import ru.zenvinex.booking.data.network.model.BookingStateJson
import search.model.BaseSearchModel

internal class ItineraryViewModel(
    private val bookingCache: BookingCache,
    private val itineraryMapper: ItineraryMapper,
    private val sendEvent: MessageSink<BaseSearchModel>
) : TemplateAction() {

    private val snapshot = Snapshot()

    override val result: Itinerary?
        get() = synchronized(snapshot) { snapshot.itinerary }

    private fun mapBooking(bookingJson: BookingStateJson): Itinerary {
        // The booking JSON supplies both the itinerary data and the localization data.
        return itineraryMapper.buildItinerary(bookingJson, bookingJson)
    }

    override fun onExecute() {
        synchronized(snapshot) {
            val itinerary = mapBooking(bookingCache.getBooking())
            snapshot.itinerary = itinerary
        }
        sendEvent(ItineraryCreatedEvent)
    }

    private class Snapshot {
        var itinerary: Itinerary? = null
    }
}
