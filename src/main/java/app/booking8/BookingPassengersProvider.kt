/*
 * Keeps the passengers group built from the cached booking. onRefresh maps the current booking to
 * a PassengersGroup and stores it in a private holder, and createContent returns whatever was
 * stored last. Both methods lock on that same holder, so a read and a refresh don't interleave.
 */
package app.booking8

import app.base2.AbstractSession
import booking.state.BookingCache
import passenger.documents.validation.PassengersGroup
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.passengers_group.WithPassengersGroupJson

class BookingPassengersProvider(
    private val bookingCache: BookingCache,
    private val passengerGroupMapper: PassengersGroupMapper,
) : AbstractSession() {
    
    private val lock = PassengersHolder()
    
    /**
     * Returns null until onRefresh has run, or when the booking had no passenger data.
     */
    override fun createContent() = synchronized(lock) {
        lock.let { it.value }
    }
    
    override fun onRefresh() = synchronized(lock) {
        val booking = bookingCache.getBooking().mapBooking()
        lock.let { it.value = booking }
    }
    
    // The booking state also carries the itinerary, so it is passed as both sources.
    private fun BookingStateJson.mapBooking(): PassengersGroup? {
        return (this as? WithPassengersGroupJson)?.let {
            passengerGroupMapper.map(it, this)
        }
    }
    
    private class PassengersHolder {
        var value: PassengersGroup? = null
    }
}
