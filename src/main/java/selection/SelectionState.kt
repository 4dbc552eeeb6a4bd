/*
 * Models meal selection as either unavailable or available with optional confirmed and unselected
 * prices.
 */
package selection

import ru.zenvinex.core.main.model.Price

sealed interface SelectionState {

    object Unavailable : SelectionState

    data class Available(
        val isSelected: Boolean,
        val confirmedPrice: Price?,
        val notSelectedPrice: Price?
    ) : SelectionState
}
