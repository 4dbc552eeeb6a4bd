/*
 * Keeps quote details derived from the cached booking. onExecute reads the booking from
 * BookingCache, maps it only when it carries quotes, passengers and itinerary, and stores the
 * result, possibly null, in a holder. The router property reads that value back, and before the
 * first onExecute it yields null. Writes and reads both lock the holder, so a reader sees the
 * complete old or new value.
 */
package app.booking10

import booking.state.BookingCache
import presentation.BaseController
import quote.model.QuoteDetails
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.itinerary.WithItineraryJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson
import ru.zenvinex.booking.data.network.model.quote_detals.WithQuoteDetailsJson

class CachedBookingLoader(
    private val bookingCache: BookingCache,
    private val quoteDetailsMapper: BookingDetailsMapper
) : BaseController() {

    private val holder = BookingHolder()

    /**
     * Returns the last mapped result, or null when the booking could not be mapped.
     */
    override val router: QuoteDetails? get() {
        return synchronized(holder) {
            holder.booking
        }
    }

    override fun onExecute() {
        synchronized(holder) {
            // Mapping runs while the lock is held, so readers of router wait until it finishes.
            val booking = mapBooking(bookingJson = bookingCache.getBooking())
            holder.booking = booking
        }
    }

    // Quote details can only be built when the booking carries quotes, passengers and itinerary
    private fun mapBooking(bookingJson: BookingStateJson?): QuoteDetails? {
        // A null booking fails this first check and yields null.
        if (bookingJson !is WithQuoteDetailsJson) return null
        if (bookingJson !is WithPassengersGroupJson) return null
        if (bookingJson !is WithItineraryJson) return null

        // The same object is passed as all four views. The three is checks smart-cast it, and
        // passing it as WithBookingInfoJson compiles only because BookingStateJson is itself of
        // that type.
        return quoteDetailsMapper.map(bookingJson, bookingJson, bookingJson, bookingJson)
    }

    /**
     * Its instance doubles as the lock object for both reads and writes.
     */
    private class BookingHolder {
        var booking: QuoteDetails? = null
    }
}
