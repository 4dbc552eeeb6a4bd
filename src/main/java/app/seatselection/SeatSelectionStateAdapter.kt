package app.seatselection

import app.optional.Optional
import optional.toOptional
import app.seatprice.SeatPriceProvider
import ru.zenvinex.core.main.model.Price
import we.o_2

class SeatSelectionStateAdapter(
    seatSelectionStateProvider: SeatSelectionStateProvider,
) : SeatPriceProvider {

    private val priceStateObservable: o_2<Optional<Price>> = seatSelectionStateProvider
        .stateObservable
        .map { state ->
            val selected = state as? SeatSelectionState.Selected
            // States other than Selected, and a Selected state with no minPrice, both become an
            // empty Optional.
            selected?.minPrice.toOptional()
        }

    override fun observePrice(): o_2<Optional<Price>> = priceStateObservable
}
