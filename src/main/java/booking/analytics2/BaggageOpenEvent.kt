/*
 * Analytics event booking.step1.baggage.open whose only parameters are the base ticket map from
 * analyticsMap.
 */
package booking.analytics2

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import params.AnalyticsEvent

class BaggageOpenEvent(baseParams: BaseTicketIxreNo) : AnalyticsEvent() {

  override val eventName get() = "booking.step1.baggage.open"

  init {
    putParams(baseParams.analyticsMap())
  }
}
