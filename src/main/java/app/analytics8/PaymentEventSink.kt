/*
 * Reports a status string for a given payment method.
 */
package app.analytics8

interface PaymentEventSink {

    fun sendStatusEvent(paymentMethod: String, status: String)
}
