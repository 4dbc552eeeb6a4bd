/*
 * Refund offer outcomes: offered with a booster flag, already added with its price, or
 * unavailable.
 */
package app.refund4

import ru.zenvinex.core.main.model.Price

internal sealed interface RefundState {

    class Available(
        private val price: Price,
        val isBoosterEnabled: Boolean,
    ) : RefundState

    class Priced(
        val price: Price
    ) : RefundState

    data object Unavailable : RefundState
}
