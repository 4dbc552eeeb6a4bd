/*
 * Wraps a passenger selection item, delegating its members, and adds free-seat and tab-selected
 * flags.
 */
package passengers.ui

import selection2.NumberSelectionItem

internal data class PassengerTabItem(
    val passenger: NumberSelectionItem,
    val isRequiredFreeSeats: Boolean,
    val isSelected: Boolean,
) : NumberSelectionItem by passenger
