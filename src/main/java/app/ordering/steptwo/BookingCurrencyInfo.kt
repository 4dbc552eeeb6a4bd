/*
 * Reads the booking's ticket on each access: its currency code is the label and its smart-split
 * flag the enabled state. A missing ticket throws.
 */
package app.ordering.steptwo

import booking.BookingState
import app.search.Labeled

class BookingCurrencyInfo(
    private val bookingState: BookingState
) : Labeled {
    override val label: String get() {
        return bookingState.getTicket()!!.currencyCode.getCode()
    }

    override val isEnabled: Boolean get() {
        return bookingState.getTicket()!!.isSmartSplitAviaRailway
    }
}
