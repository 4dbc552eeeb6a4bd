/*
 * Turns OrderFragment.showBottomSheetPaymentDetails into a function of
 * ShowBottomSheetPaymentDetailsEvent; the event object is forwarded without change and nothing is
 * returned.
 */
package order2

import payment.details.state.ShowBottomSheetPaymentDetailsEvent

/**
 * Reference to [OrderFragment.showBottomSheetPaymentDetails].
 */
internal class PaymentDetailsSheetRef(
    private val receiver: OrderFragment
) : (ShowBottomSheetPaymentDetailsEvent) -> Unit {
    override fun invoke(p1: ShowBottomSheetPaymentDetailsEvent) {
        return receiver.showBottomSheetPaymentDetails(p1)
    }
}
