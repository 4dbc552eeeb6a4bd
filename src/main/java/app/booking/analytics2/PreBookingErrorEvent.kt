/*
 * Reports a failed pre-booking, filling the event only from the given `SearchException` through
 * `addErrorParams`.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import search.model.SearchException

class PreBookingErrorEvent(
    error: SearchException
) : IxreNoBuilder() {

    init {
        addErrorParams(error)
    }

    override fun getEventName(): String = "booking.step1.pre_booking.error"
}
