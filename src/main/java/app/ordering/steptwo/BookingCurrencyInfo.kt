package app.ordering.steptwo

import booking.BookingState
import app.search.Labeled

class BookingCurrencyInfo(
    private val bookingState: BookingState
) : Labeled {
    /**
     * Throws NullPointerException while bookingState has no ticket, so call this only after one is
     * set.
     */
    override fun getLabel(): String {
        return bookingState.getTicket()!!.currencyCode
    }

    override fun isEnabled(): Boolean {
        return bookingState.getTicket()!!.isSmartSplitAviaRailway
    }
}
