/*
 * Product selection state: offered at a price, selected or not, or unavailable.
 */
package app.cart2

import ru.zenvinex.core.main.model.Price

sealed interface SelectionState {
    data class Available(val isSelected: Boolean, val price: Price) : SelectionState
    object Unavailable : SelectionState
}
