/*
 * Models one cart item as either unavailable, or available with a selection flag, a split flag and
 * a price.
 */
package app.cart2

import ru.zenvinex.core.main.model.Price

sealed interface CartItemState {
    data class Available(
        val isSelected: Boolean,
        val isSmartSplitAviaRailway: Boolean,
        val price: Price,
    ) : CartItemState

    object Unavailable : CartItemState
}
