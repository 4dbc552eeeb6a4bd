/*
 * Describes a numbered selectable entry with an optional nested Named, an enabled flag, an index
 * and a selection state.
 */
package selection2

import ru.zenvinex.core.main.model.Price
import seatmap.SeatNumber

interface NumberSelectionItem : Named {
    val item: Named?
    val state: SelectionState
    val isEnabled: Boolean
    val index: Int

    fun hasItem(): Boolean {
        return item != null
    }

    /**
     * Only Selected carries data, a price and a seat number. Unselected and Deselected are
     * singletons.
     */
    sealed class SelectionState {
        object Unselected : SelectionState()
        data class Selected(val price: Price, val number: SeatNumber) : SelectionState()
        object Deselected : SelectionState()
    }
}
