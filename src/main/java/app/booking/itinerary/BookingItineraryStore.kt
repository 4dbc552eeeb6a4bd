/*
 * Rebuilds the booking from the cached booking and the current configuration on each perform call.
 * It stores that booking as the result and forwards its drained search-model events to the sink.
 */
package app.booking.itinerary

import action.BaseAction
import booking5.Booking
import booking.state.BookingCache
import app.booking3.BookingConfiguration.BookingConfigurationProvider
import app.messages.MessageSink
import search.model.BaseSearchModel

internal class BookingItineraryStore(
    private val bookingCache: BookingCache,
    private val configProvider: BookingConfigurationProvider,
    private val sendEvents: MessageSink<BaseSearchModel>,
) : BaseAction() {

    private val state = ItineraryState()
    override val result: Booking?
        get() = synchronized(state) { state.itinerary }

    override fun perform() {
        val events: List<BaseSearchModel>
        // Both the rebuild and the write happen under the state lock, which result also takes, so
        // a read sees either the old booking or the new one.
        synchronized(state) {
            val booking = toBookingState(bookingCache.getBooking(), configProvider.get())
            events = booking.drainEvents().filterIsInstance<BaseSearchModel>()
            state.itinerary = booking
        }
        // Events are sent after the lock is released, so sink handlers never run while state is
        // held.
        sendEvents.sendAll(events)
    }

    class ItineraryState {
        var itinerary: Booking? = null
    }
}
