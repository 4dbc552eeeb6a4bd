/*
 * Drives a PaymentSelection through its status changes and checks the events it queues, read and
 * cleared by drainEvents, along with its guards. A card payment goes from created through
 * processing with a redirect to completed. A rejected attempt can be retried while a failed one is
 * final, and the card value types reject malformed input on construction. Each illegal step is
 * expected to throw IllegalStateException.
 */
package payment2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/** The payment step's rules: a new card's fields, and an order's payment from created to its result. */
class PaymentSelectionTest {

    /**
     * A valid card; its number passes the checksum that the same number ending in 2 fails.
     */
    private val newCard = PaymentMethodOption.NewBankCard(
        Cardholder("IVAN PETROV"), Pan("4111 1111 1111 1111"), ExpirationDate(12, 30), Cvv("123"),
    )

    /**
     * Only the acquiring channel is offered, with card and SBP as its methods.
     */
    private fun selection(status: PaymentStatus = PaymentStatus.Created) = PaymentSelection(
        "order-token", status,
        mapOf(ProcessingChannel.ACQUIRING to listOf(PaymentMethod.Card, PaymentMethod.Sbp)), null, null, null,
    )

    @Test
    fun cardPaymentGoesThroughThreeDSecureToCompleted() {
        val payment = selection()
        // Creating the selection already queues PaymentCreated, so it is drained before the steps
        // under test.
        assertEquals(listOf(PaymentCreated), payment.drainEvents())

        payment.setPaymentDevice(newCard)
        // The redirect event follows the processing start, which follows the info change queued by
        // the new card.
        payment.setPaymentStatus(PaymentStatus.Processing(PaymentRedirectUrl("http://localhost/acs/order-token")))
        assertEquals(
            listOf(PaymentInfoChanged, PaymentProcessingStarted, PaymentRedirectExpected(PaymentRedirectUrl("http://localhost/acs/order-token"))),
            payment.drainEvents(),
        )

        payment.setPaymentStatus(PaymentStatus.Completed)
        assertEquals(listOf(PaymentCompleted), payment.drainEvents())
        assertFalse(payment.isAwaitingPayment())
        // A paid order takes no other card.
        assertThrows(IllegalStateException::class.java) { payment.setPaymentDevice(newCard) }
    }

    @Test
    fun rejectedPaymentCanBeRetriedButFailedIsFinal() {
        // Starting in processing queues PaymentProcessingStarted at construction instead of
        // PaymentCreated.
        val payment = selection(PaymentStatus.Processing(null))
        payment.setPaymentStatus(PaymentStatus.ProcessingError)
        assertEquals(listOf(PaymentProcessingStarted, PaymentRejected), payment.drainEvents())
        assertTrue(payment.isAwaitingPayment())

        payment.setPaymentStatus(PaymentStatus.Processing(null))
        payment.setPaymentStatus(PaymentStatus.Error)
        assertEquals(listOf(PaymentProcessingStarted, PaymentFailed), payment.drainEvents())
        assertThrows(IllegalStateException::class.java) { payment.setPaymentStatus(PaymentStatus.Completed) }
        // Nothing completes an order whose payment has not started.
        assertThrows(IllegalStateException::class.java) { selection().setPaymentStatus(PaymentStatus.Completed) }
    }

    @Test
    fun newCardFieldsAreValidated() {
        assertThrows(IllegalStateException::class.java) { Pan("4111 1111 1111 1112") }
        assertThrows(IllegalStateException::class.java) { Cvv("12") }
        // Month 13 and a two-digit year of 100 are both out of range.
        assertThrows(IllegalStateException::class.java) { ExpirationDate(13, 30) }
        assertThrows(IllegalStateException::class.java) { ExpirationDate(1, 100) }
        // A card pays only by card: choosing SBP drops it.
        val payment = selection()
        payment.setPaymentDevice(newCard)
        payment.selectPayment(ProcessingChannel.ACQUIRING, PaymentMethod.Sbp)
        assertEquals(null, payment.getPaymentDevice())
        assertFalse(newCard.accepts(PaymentMethod.Sbp))
    }
}
