/*
 * Describes whether seat preference products can be chosen and, when they can, which products are
 * offered, which one is selected and whether saving is allowed.
 */
package raltevik

import ancillary4.RegistrationProduct

sealed class SelectionState(val isAbleToSave: Boolean) {

    data object Unavailable : SelectionState(false)

    /**
     * isAbleToSave is handed to the base class rather than kept as a field here, and Unavailable
     * always passes false.
     */
    class Available(
        val availableProducts: Collection<RegistrationProduct.SeatPreferenceProduct>,
        val selectedProduct: RegistrationProduct.SeatPreferenceProduct?,
        val airlines: Set<String>,
        val isSmartRzdSplit: Boolean,
        isAbleToSave: Boolean,
        val isPreSelect: Boolean,
    ) : SelectionState(isAbleToSave)
}
