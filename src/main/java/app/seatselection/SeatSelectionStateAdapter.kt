/*
 * Exposes seat selection as a price stream for SeatPriceProvider, emitting the minimum price of
 * each Selected state.
 */
package app.seatselection

import app.optional.Optional
import optional.toOptional
import app.seatprice.SeatPriceProvider
import ru.zenvinex.core.main.model.Price
import io.reactivex.Observable

class SeatSelectionStateAdapter(
    seatSelectionStateProvider: SeatSelectionStateProvider,
) : SeatPriceProvider {

    private val priceStateObservable: Observable<Optional<Price>> = seatSelectionStateProvider
        .stateObservable
        .map { state ->
            val selected = state as? SeatSelectionState.Selected
            // Hidden states give a null price that is passed to toOptional, so every state change
            // still emits.
            selected?.minPrice.toOptional()
        }

    override fun observePrice(): Observable<Optional<Price>> = priceStateObservable
}
