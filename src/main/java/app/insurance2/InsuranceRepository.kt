/*
 * Keeps the insurance state of the current booking in a slot guarded by its own lock. doExecute
 * reloads the state from the booking cache, getInsurances hands out copies, and applyInsurances
 * commits an edited copy after checking it against the cached state. In both writing paths, events
 * drained from the state are sent only after the lock is released.
 */
package app.insurance2

import search.model.BaseSearchModel as SearchEvents
import app.insurance.state.InsuranceState
import app.messages.MessageSink
import booking.state.BookingCache
import insurance.InsuranceProvider
import ru.zenvinex.booking.data.network.model.BookingStateJson
import ru.zenvinex.booking.data.network.model.SeatsReservedStateJson
import ru.zenvinex.booking.data.network.model.insurance.WithInsuranceJson

class InsuranceRepository(
    private val bookingCache: BookingCache,
    private val insuranceMapper: InsuranceMapper,
    private val sendEvent: MessageSink<SearchEvents>
) : InsuranceProvider() {
    /**
     * Also serves as the lock object for every read and write of the cached state.
     */
    private val insuranceSlot = InsuranceSlot()

    /**
     * If the cached booking carries no insurance, the slot keeps its previous state and no events
     * are sent.
     */
    override fun doExecute() {
        var events = emptyList<SearchEvents>()
        synchronized(insuranceSlot) {
            extractInsurances(bookingCache.getBooking())?.let { insurances ->
                events = insurances.drainEvents().filterIsInstance<SearchEvents>()
                insuranceSlot.insurances = insurances
            }
        }
        // Sending happens outside the lock, so sink handlers cannot block other threads' access to
        // the slot.
        sendEvent.sendAll(events)
    }

    override fun getInsurances(): InsuranceState? {
        synchronized(insuranceSlot) {
            // Returns a copy, so a caller's edits do not touch the cached state until
            // applyInsurances accepts them.
            return insuranceSlot.insurances?.copy()
        }
    }

    /**
     * Each failed check below throws IllegalStateException, which runCatching turns into a failed
     * Result instead of letting it propagate.
     */
    override fun applyInsurances(insurances: InsuranceState): Result<Unit> {
        return runCatching {
            var events = emptyList<SearchEvents>()
            synchronized(insuranceSlot) {
                val bookingJson = bookingCache.getBooking()
                check(bookingJson is SeatsReservedStateJson) {
                    "В статусе ${bookingJson::class.java} нельзя менять страховки"
                }
                check(insuranceSlot.insurances != null) {
                    "Страховки не загружены"
                }
                check(insuranceSlot.insurances == insurances) {
                    "Страховки не принадлежат текущему бронированию"
                }
                // The submitted state must be exactly one generation ahead of the cached one. A
                // second commit made from the same earlier copy therefore fails.
                check(
                    insuranceSlot.insurances!!.generation ==
                    insurances.generation.previous()) { "Страховки были изменены ранее" }
                events = insurances.drainEvents().filterIsInstance<SearchEvents>()
                // Stores a copy, so the caller's object stays detached from the cache.
                insuranceSlot.insurances = insurances.copy()
            }
            sendEvent.sendAll(events)
        }
    }

    private class InsuranceSlot(
        var insurances: InsuranceState? = null
    )

    private fun extractInsurances(bookingJson: BookingStateJson): InsuranceState? {
        val insuranceJson = (bookingJson as? WithInsuranceJson)
            ?: return null
        return insuranceMapper.map(insuranceJson, bookingJson)
    }
}
