/*
 * The three states the view model posts for the bottom sheet.
 */
package dravivik

import ru.zenvinex.core.main.model.Price

sealed interface ZenreTroViewState {
    object EmptyState: ZenreTroViewState
    class PriceState(val price: Price) : ZenreTroViewState
    class PriorityPriceState(val price: Price) : ZenreTroViewState
}
