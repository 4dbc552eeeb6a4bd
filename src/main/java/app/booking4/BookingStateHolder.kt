/*
 * Holds the current fare search state built from the booking cache. It rebuilds that state on
 * refresh and accepts a new state only when the cached booking's status, the held state and the
 * state's generation all match. Every read and write of the held state happens while locked on the
 * private holder. Events drained from a state are collected inside the lock and sent through the
 * sink only after the lock is released.
 */
package app.booking4

import app.messages.MessageSink
import app.search.state.FareSearchState
import app.ui.state.StatefulController
import booking.state.BookingCache
import ru.zenvinex.booking.data.network.model.FareFoundStateJson
import search.model.BaseSearchModel

class BookingStateHolder(
    private val bookingCache: BookingCache,
    private val sendBookingEvent: MessageSink<BaseSearchModel>,
) : StatefulController() {

    /**
     * Serves as both the lock and the slot for the state; the slot is null until onRefresh stores
     * a mapped booking.
     */
    private val holder = BookingHolder()

    override fun createState(): FareSearchState? {
        return synchronized(holder) {
            // Returns null while no state has been stored yet.
            holder.booking?.refresh()
        }
    }

    override fun onRefresh() {
        val events = mutableListOf<BaseSearchModel>()

        synchronized(holder) {
            // When the mapper yields null, this return leaves onRefresh entirely, so the held
            // state is unchanged and no events are sent.
            val booking = BookingStateMapper.toBookingState(bookingCache.getBooking()) ?: return
            // Drained events that are not BaseSearchModel are silently dropped.
            events += booking.drainEvents().mapNotNull { it as? BaseSearchModel }
            holder.booking = booking
        }

        // Notify after all state mutations are complete.
        sendBookingEvent.sendAll(events)
    }

    override fun applyState(value: FareSearchState) {
        val events = mutableListOf<BaseSearchModel>()

        synchronized(holder) {
            val currentBooking = bookingCache.getBooking()
            val booking = holder.booking

            // A failed check throws IllegalStateException inside the lock, so nothing is stored
            // and no events are sent.
            check(currentBooking is FareFoundStateJson) {
                "В статусе ${currentBooking::class.java} нельзя менять выбранный тариф"
            }
            checkNotNull(booking) { "Тарифы не загружены " }
            check(booking == value) {
                """Переданные тарифы принадлежат другому бронированию: 
                    | текущее=${booking.entityId},
                    | переданное=${value.entityId}""".trimMargin()
            }
            // The passed generation, stepped back once by previous(), must equal the held one, so
            // a state built from an older or newer snapshot is rejected.
            check(booking.generation == value.generation.previous()) {
                """Тарифы быле изменены ранее: 
                    | ожидаемый=${booking.generation},
                    | переданный=${value.generation}""".trimMargin()
            }
            events += value.drainEvents().mapNotNull { it as? BaseSearchModel }
            // Events are taken from the passed state before it is refreshed and stored.
            holder.booking = value.refresh()
        }

        // State updated; now notify listeners.
        sendBookingEvent.sendAll(events)
    }

    private class BookingHolder {
        var booking: FareSearchState? = null
    }
}
