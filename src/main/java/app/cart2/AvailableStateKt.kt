/*
 * Wraps a refund offer as an Available selection state, keeping its price and the given selection
 * flag.
 */
package app.cart2

import ancillary4.RefundOffer

internal fun RefundOffer.toState(isSelected : Boolean) : SelectionState = buildState(isSelected)

private fun RefundOffer.buildState(
    isSelected: Boolean,
) : SelectionState = SelectionState.Available(
    isSelected = isSelected,
    price = this.price
)
