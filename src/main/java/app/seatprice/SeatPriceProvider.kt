package app.seatprice

import app.optional.Optional
import ru.zenvinex.core.main.model.Price
import io.reactivex.Observable

/** The lowest seat price on offer, empty when none is shown; written from its implementations. */
interface SeatPriceProvider {
    fun observePrice(): Observable<Optional<Price>>
}
