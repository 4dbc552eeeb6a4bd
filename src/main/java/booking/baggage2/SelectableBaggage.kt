/*
 * Pairs one baggage option with whether it is selected.
 */
package booking.baggage2

import ancillary3.AncBaggage

data class SelectableBaggage(
    val baggage: AncBaggage,
    val isSelected: Boolean
)
