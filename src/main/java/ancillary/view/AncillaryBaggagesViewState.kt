/*
 * Holds what the baggage screen shows: rows, show-more visibility, optional total price and info.
 */
package ancillary.view

import ancillary5.BaggagesInfo
import app.core.DelegateItem
import ru.zenvinex.core.main.model.Price

data class AncillaryBaggagesViewState(
    val isShowMoreVisible: Boolean,
    val baggages: List<DelegateItem<*>>,
    val totalPrice: Price?,
    val info: BaggagesInfo,
)
