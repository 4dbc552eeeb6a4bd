/*
 * Reports the submission of train seat choices on step 1. It sends the base ticket parameters, the
 * list of per-selection detail maps passed as one parameter, and the tickets total as a Long.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class TrainSeatsSubmitEvent(
    baseParams: BaseTicketIxreNo,
    seatSelectionDetails: List<Map<String, Any>>,
    ticketsTotalAmount: Long,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats.submit"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
        putParam("seat_selection_details", seatSelectionDetails)
        putParam("tickets_total", ticketsTotalAmount)
    }
}
