package app.seatprice

import app.optional.Optional
import ru.zenvinex.core.main.model.Price
import we.o_2

/** The lowest seat price on offer, empty when none is shown; written from its implementations. */
interface SeatPriceProvider {
    fun observePrice(): o_2<Optional<Price>>
}
