/*
 * Forwards to OrderFragment.onRefundClick, the same method RefundClickRef calls.
 */
package order2

/**
 * Reference to [OrderFragment.onRefundClick].
 */
internal class RefundClickRef2(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        return receiver.onRefundClick()
    }
}
