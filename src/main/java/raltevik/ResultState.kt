/*
 * Models a result as idle, as a price alone, or as a price with airline names.
 */
package raltevik

import ru.zenvinex.core.main.model.Price

sealed interface ResultState {
    object Idle : ResultState

    class Priced(val price: Price) : ResultState

    class Loaded(val price: Price, val airlines: Collection<String>) : ResultState
}
