/*
 * Callback that passes each CommonPaymentRequest it receives to goToOrder on the captured
 * SecondStepFragment.
 */
package app.ordering.steptwo

import app.payment6.CommonPaymentRequest

internal class GoToOrderReference(
    private val secondStepFragment: SecondStepFragment,
) : Function1<CommonPaymentRequest, Unit> {
    override fun invoke(commonPaymentRequest: CommonPaymentRequest) {
        secondStepFragment.goToOrder(commonPaymentRequest)
    }
}
