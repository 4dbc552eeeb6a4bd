/*
 * Seat-preference selection state: either nothing to offer, or the offered products with the
 * selected one, if any.
 */
package app.cart2

import ancillary4.RegistrationProduct.SeatPreferenceProduct

sealed interface ProductSelectionState {
    object Empty : ProductSelectionState

    data class Available(
        val availableProducts: Collection<SeatPreferenceProduct>,
        val selectedProduct: SeatPreferenceProduct?,
    ) : ProductSelectionState
}
