/*
 * Wraps a PaymentMethodViewModel so its openWebView call can be passed around as a no-argument
 * function.
 */
package order2

import app.payment.PaymentMethodViewModel

/**
 * Reference to [PaymentMethodViewModel.openWebView].
 */
internal class AboutAcquiringRef(
    private val receiver: PaymentMethodViewModel
) : () -> Unit {
    override fun invoke() {
        return receiver.openWebView()
    }
}
