/*
 * Keeps at most one booking state in memory, guarded by a lock, and hands it or its token back on
 * request. The first save stores the state as is. Each later save first copies booking details
 * from the stored state into the new one, then rejects it if the tokens differ. Reading the
 * booking before any save throws.
 */
package booking.state

import ru.zenvinex.booking.data.network.model.BookingCreatedStateJson
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import ru.zenvinex.core.main.model.BookingToken

class BookingCache {
    /**
     * Every read and write locks on this one object, so a save's check and store happen together.
     */
    private val slot = BookingSlot()

    private class BookingSlot {
        var booking: BookingStateJson? = null
    }

    // Carries the booking details of an already created booking over to a newly found fare state.
    private fun mergeBookingState(target: BookingStateJson, source: BookingStateJson) {
        // Other pairings of types leave the target unchanged.
        if (target is FareFoundStateJson && source is BookingCreatedStateJson) {
            target.token = source.token
            target.recordVehicles = source.recordVehicles
            target.ancOrderToken = source.ancOrderToken
            target.requirements = source.requirements
            target.availableDocumentTypes = source.availableDocumentTypes
            target.allianceAirlines = source.allianceAirlines
            target.platingCarrier = source.platingCarrier
            target.bonusUsageAllowed = source.bonusUsageAllowed
            target.bonusTicketRewardAllowed = source.bonusTicketRewardAllowed
        }
    }

    fun getToken(): BookingToken? {
        synchronized(slot) {
            // Gives null when nothing is saved yet or the saved state has no token.
            return slot.booking?.token?.let(::BookingToken)
        }
    }

    fun saveBooking(newBookingJson: BookingStateJson) {
        synchronized(slot) {
            val savedBooking = slot.booking
            if (savedBooking == null) {
                slot.booking = newBookingJson
            } else {
                // This changes newBookingJson in place. A FareFound state that follows a
                // BookingCreated one receives its token here, so it passes the check below. For
                // any other pairing the tokens must already match; otherwise this throws and the
                // older booking stays in the slot.
                mergeBookingState(newBookingJson, savedBooking)
                if (newBookingJson.token != savedBooking.token) {
                    throw IllegalStateException("Невозможно сохранить ответ: токены бронирования не совпадают")
                }
                slot.booking = newBookingJson
            }
        }
    }

    fun getBooking(): BookingStateJson {
        synchronized(slot) {
            // Throws IllegalStateException if saveBooking has never run.
            return slot.booking ?: error("Нет сохранённого букинга")
        }
    }
}
