/*
 * Passes a CommonPaymentRequest straight to OrderFragment.goToOrder, letting the fragment's method
 * serve as a function value.
 */
package order2

import app.payment6.CommonPaymentRequest

/**
 * Reference to [OrderFragment.goToOrder].
 */
internal class GoToOrderRef(
    private val receiver: OrderFragment
) : (CommonPaymentRequest) -> Unit {
    override fun invoke(p1: CommonPaymentRequest) {
        return receiver.goToOrder(p1)
    }
}
