/*
 * Reports a click on the train seats error screen. It shares its event name with the return click,
 * so only action=retry tells them apart.
 */
package app.analytics.trainseats

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

internal class TrainSeatsRetryErrorEvent(
    baseParams: BaseTicketIxreNo,
) : AnalyticsEvent() {

    override fun eventName(): String {
        return "booking.step1.train_seats_error.click"
    }

    init {
        putIxreNo(baseParams.analyticsMap())
        putParam("action", "retry")
    }
}
