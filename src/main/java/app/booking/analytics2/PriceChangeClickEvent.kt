/*
 * Reports the user's answer to a price-change prompt. It sends the old and new amounts and turns
 * the chosen action into a fixed string.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import ru.zenvinex.core.main.model.Price

class PriceChangeClickEvent(
    itinerary: Itinerary,
    booking: Booking,
    oldPrice: Price,
    newPrice: Price,
    action: PriceChangeAction,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        putParam("old_price", oldPrice.amount)
        putParam("new_price", newPrice.amount)
        putParam(
            "action",
            when (action) {
                PriceChangeAction.CONTINUE -> "continue"
                PriceChangeAction.REPEAT_SEARCH -> "repeat_search"
            }
        )
    }

    /**
     * The two choices offered on a price change: continue, or repeat the search.
     */
    enum class PriceChangeAction {
        CONTINUE,
        REPEAT_SEARCH,
    }

    override fun getEventName(): String = "booking.step1.price_change.click"
}
