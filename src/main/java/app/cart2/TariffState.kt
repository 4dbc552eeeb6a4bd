/*
 * Tariff selection state: either idle, or the available products with their price, a selection
 * flag and the chosen tariff type.
 */
package app.cart2

import ancillary4.ZenreTroProduct
import ru.zenvinex.core.main.model.Price

sealed interface TariffState {
    object IdleState : TariffState
    data class AvailableState(
        val availableProducts: List<ZenreTroProduct>,
        val price: Price,
        val isSelected: Boolean,
        val selectedTariffType: ZenreTroProduct.TariffType
    ) : TariffState
}
