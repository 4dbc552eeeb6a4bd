/*
 * Lets OrderFragment.onExchangeClick be passed around as a no-argument callback.
 */
package order2

/**
 * Reference to [OrderFragment.onExchangeClick].
 */
internal class ExchangeClickRef(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        return receiver.onExchangeClick()
    }
}
