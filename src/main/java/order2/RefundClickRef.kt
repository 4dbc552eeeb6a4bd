/*
 * Lets OrderFragment.onRefundClick be passed around as a no-argument callback.
 */
package order2

/**
 * Reference to [OrderFragment.onRefundClick].
 */
internal class RefundClickRef(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        return receiver.onRefundClick()
    }
}
