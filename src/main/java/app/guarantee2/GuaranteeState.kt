/*
 * A guarantee offer is either available, carrying its selection, tag flag, title and price, or
 * unavailable with no data.
 */
package app.guarantee2

import ru.zenvinex.core.main.model.Price

sealed interface GuaranteeState {
    data class Available(
        val isSelected: Boolean,
        val isSmartSplitAviaRailway: Boolean,
        val title: String,
        val price: Price,
    ) : GuaranteeState

    object Unavailable : GuaranteeState
}
