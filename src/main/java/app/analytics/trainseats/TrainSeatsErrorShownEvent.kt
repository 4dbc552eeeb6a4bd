/*
 * Reports that the train seats error was shown on booking step 1, with only the base ticket
 * parameters as its map.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class TrainSeatsErrorShownEvent(
    baseParams: BaseTicketIxreNo,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats_error.show"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
    }
}
