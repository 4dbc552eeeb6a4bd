package paymentevents

import text.Text

/** What the payment details block asks the order screen to show. */
sealed interface PaymentDetailsEvent {
    class Info(val title: String, val message: Text) : PaymentDetailsEvent
    class Warning(val title: String, val message: Text) : PaymentDetailsEvent
    class Error(val title: String, val message: Text) : PaymentDetailsEvent
    /** items: each row's name and amount, in [currency]. */
    open class Breakdown(
        val title: String,
        val items: List<Pair<String, Long>>,
        val total: Long,
        val currency: String,
        val note: String?,
    ) : PaymentDetailsEvent
    class RefundBreakdown(title: String, items: List<Pair<String, Long>>, total: Long, currency: String, note: String?) :
        Breakdown(title, items, total, currency, note)
}
