/*
 * Holds the booking's current PaymentSelection, and every read and write goes through a lock on
 * one holder object. doStart derives the value from the booking cache. handlePayment checks an
 * incoming selection and then stores a copy of it. Both drain the BaseSearchModel events from the
 * stored selection inside the lock and send them to the sink only after releasing it.
 */
package booking.payment2

import aggregate.AggregateRoot
import app.messages.MessageSink
import booking.state.BookingCache
import payment2.PaymentSelection
import payment4.PaymentHandler
import search.model.BaseSearchModel

class PaymentHolder(
    private val bookingCache: BookingCache,
    private val sendEvents: MessageSink<BaseSearchModel>,
) : PaymentHandler() {

    // Holds the current payment and serves as the lock for every access to it
    private val currentPayment = CurrentPayment()

    /**
     * Callers get copy() of the stored selection, or null when none is held.
     */
    override fun getPayment(): PaymentSelection? =
        synchronized(currentPayment) { currentPayment.value?.copy() }

    override fun doStart() {
        var paymentEvents: List<BaseSearchModel> = emptyList()

        synchronized(currentPayment) {
            // A null result from mapBookingState clears the stored payment, and no events are
            // sent.
            val payment = bookingCache.getBooking().mapBookingState(currentPayment.value)
            if (payment != null) {
                paymentEvents = payment.drainEvents().filterIsInstance<BaseSearchModel>()
            }
            currentPayment.value = payment
        }

        // Sending outside the synchronized block keeps the sink's work from running while the lock
        // is held.
        sendEvents.sendAll(paymentEvents)
    }

    override fun handlePayment(payment: PaymentSelection) {
        var paymentEvents: List<BaseSearchModel> = emptyList()

        synchronized(currentPayment) {
            val current = currentPayment.value
            // With nothing stored yet, the only check is that the payment's entity token equals
            // the booking cache token. A mismatch throws IllegalStateException and leaves the
            // state unchanged.
            if (current == null) {
                val bookingToken = bookingCache.getToken()
                val paymentToken = payment.entityId.token

                check(paymentToken == bookingToken) {
                    "Токен модели оплаты (${paymentToken}) и текущего букинга (${bookingToken}) не совпадают"
                }
            } else {
                checkValue(payment, current)
            }
            // Events are drained from the caller's object before a copy of it is stored.
            paymentEvents = payment.drainEvents().filterIsInstance<BaseSearchModel>()
            currentPayment.value = payment.copy()
        }
        sendEvents.sendAll(paymentEvents)
    }

    /**
     * All three checks must pass, in this order, or IllegalStateException is thrown. The new
     * selection must equal the stored one. The stored one must be awaiting payment. The new
     * generation's previous() must equal the stored generation, so a selection can update only the
     * generation directly before it.
     */
    private fun checkValue(new: PaymentSelection, old: PaymentSelection) {
        check(old == new) {
            "Передана сторонняя платёжная информация"
        }
        check(old.isAwaitingPayment()) {
            "В текущем статусе нельзя сменить данные оплаты"
        }
        check(old.generation == new.generation.previous()) {
            "Платёжная информация была изменена ранее"
        }
    }

    class CurrentPayment {
        var value: PaymentSelection? = null
    }
}
