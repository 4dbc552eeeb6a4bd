/*
 * Keeps the current VIP price state under a lock. onRun rebuilds it from the cached booking,
 * select changes the choice on an Available offer, and both then send VipProductCreated.
 */
package booking.state2

import action2.BaseAction
import app.messages.MessageSink
import booking.state.BookingCache
import search.model.BaseSearchModel
import vip.PriceState
import vip.VipProductCreated

class BookingStateStore(
    private val bookingCache: BookingCache,
    private val sendEvents: MessageSink<BaseSearchModel>,
) : BaseAction() {
    /**
     * Serves as both the lock and the storage; request, onRun and select all synchronize on it.
     */
    private val stateHolder = StateHolder()

    private class StateHolder {
        var state: PriceState? = null
    }

    override val request: PriceState? get() = synchronized(stateHolder) {
        stateHolder.state
    }

    override fun onRun() {
        synchronized(stateHolder) {
            val bookingState = bookingCache.getBooking()
            stateHolder.state = toBookingState(bookingState)
        }
        sendEvents.invoke(VipProductCreated)
    }

    /** The VIP status chosen (or not) on step 2: the offered status takes the choice, which the total and the payment read. */
    fun select(isSelected: Boolean) {
        // Only an Available offer takes the choice; other states stay unchanged, yet the event
        // below still fires.
        synchronized(stateHolder) {
            (stateHolder.state as? PriceState.Available)?.let { stateHolder.state = it.copy(isSelected = isSelected) }
        }
        sendEvents.invoke(VipProductCreated)
    }
}
