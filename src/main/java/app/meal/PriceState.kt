/*
 * Models three price states: no price, a price alone, or a price with a list of airline strings.
 */
package app.meal

import ru.zenvinex.core.main.model.Price

sealed interface PriceState {

    object EmptyState : PriceState

    class PricedState(val price: Price) : PriceState

    class LoadedState(
        val price: Price,
        val airlines: List<String>,
    ) : PriceState
}
