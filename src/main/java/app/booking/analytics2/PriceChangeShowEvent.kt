/*
 * Reports that a price-change prompt was shown. It sends the itinerary and booking parameters plus
 * the old and new amounts.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import ru.zenvinex.core.main.model.Price

class PriceChangeShowEvent(
    itinerary: Itinerary,
    booking: Booking,
    oldPrice: Price,
    newPrice: Price,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        // Only each Price's `amount` is sent.
        putParam("old_price", oldPrice.amount)
        putParam("new_price", newPrice.amount)
    }

    override fun getEventName(): String = "booking.step1.price_change.show"
}
