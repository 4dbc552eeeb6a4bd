/*
 * Forwards to OrderFragment.onExchangeClick, the same method ExchangeClickRef calls.
 */
package order2

/**
 * Reference to [OrderFragment.onExchangeClick].
 */
internal class ExchangeClickRef2(
    private val receiver: OrderFragment
) : () -> Unit {
    override fun invoke() {
        return receiver.onExchangeClick()
    }
}
