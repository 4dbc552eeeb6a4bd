/*
 * Public start and process only forward to the subclass hooks doStart and handlePayment, and
 * getPayment may return null.
 */
package payment4

import payment2.PaymentSelection

abstract class PaymentHandler {

    abstract fun getPayment(): PaymentSelection?

    fun start() {
        doStart()
    }

    fun process(payment: PaymentSelection) {
        handlePayment(payment)
    }

    protected abstract fun doStart()

    protected abstract fun handlePayment(payment: PaymentSelection)
}
