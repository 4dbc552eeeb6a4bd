/*
 * Callback with no arguments that makes the payment type view model open its web view.
 */
package app.ordering.steptwo

import app.payment.PaymentTypeViewModel

internal class AboutAcquiringReference(
    private val mViewModel: PaymentTypeViewModel,
) : Function0<Unit> {
    override fun invoke() {
        mViewModel.openWebView()
    }
}
