/*
 * Adapts a passenger and their seat-map pick to a NumberSelectionItem, fixing the selection state
 * once at construction and exposing a carried infant as a nested item.
 */
package app.passenger3

import app.booking.seatmap.Passenger2
import app.booking.seatmap.PickChoice
import selection2.Named
import selection2.NumberSelectionItem
import selection2.NumberSelectionItem.SelectionState

private data class PassengerWrapper(
    private val pass: Passenger2,
    private val pick: PickChoice
) : NumberSelectionItem {

    /**
     * The when must cover every PickChoice to compile, so a new choice type needs a branch here.
     */
    private val status = when(pick) {
        PickChoice.Dismissed -> SelectionState.Unselected
        PickChoice.Cancelled -> SelectionState.Deselected
        is PickChoice.Picked -> SelectionState.Selected(pick.product.price, pick.product.pricing)
    }

    // An adult's carried infant is exposed as a nested, unpicked item
    private val inner: Named? = (pass as? Passenger2.Adult)?.carriedInfant?.let {
        PassengerWrapper(it, PickChoice.Dismissed)
    }

    /**
     * Surname comes first and only nulls are dropped, so Lee, Ann and no middle name give "Lee
     * Ann".
     */
    override val name: String
        get() = listOf(pass.surname, pass.name, pass.middleName).filterNotNull().joinToString(" ")

    override val item: Named?
        get() = inner

    override val state: SelectionState
        get() = status

    override val index: Int
        get() = pass.index

    override val isEnabled: Boolean
        get() = true
}
