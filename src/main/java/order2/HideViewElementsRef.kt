/*
 * Forwards a Boolean flag unchanged to OrderFragment.hideAllViewElements, as a one-argument
 * function.
 */
package order2

/**
 * Reference to [OrderFragment.hideAllViewElements].
 */
internal class HideViewElementsRef(
    private val receiver: OrderFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        return receiver.hideAllViewElements(p1)
    }
}
