/*
 * Reports that the train seats screen was shown on booking step 1, with the base ticket parameters
 * and the segment count given by the caller.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class TrainSeatsShowEvent(
    baseParams: BaseTicketIxreNo,
    segmentsCount: Int,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats.show"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
        putParam("segments_count", segmentsCount)
    }
}
