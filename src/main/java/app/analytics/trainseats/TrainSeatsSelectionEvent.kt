/*
 * Reports a click in train seat selection on step 1, carrying the base ticket parameters and the
 * is_seat_selection_done flag given by the caller.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class TrainSeatsSelectionEvent(
    baseParams: BaseTicketIxreNo,
    isSeatSelectionDone: Boolean,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats.click"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
        putParam("is_seat_selection_done", isSeatSelectionDone)
    }
}
