/*
 * Builds the baggage-select analytics event from a BaggageRequest, layered on the base ticket map.
 */
package booking.analytics2

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import booking.baggage.BaggageRequest
import params.AnalyticsEvent

class BaggageSelectEvent(
  params: BaggageRequest,
  baseParams: BaseTicketIxreNo
) : AnalyticsEvent() {

  override val eventName get() = "booking.step1.baggage.select"

  init {
    putParams(baseParams.analyticsMap())
    putParam("action", params.action.value)
    // Indices are sent 1-based, so segmentIndex 0 is reported as ticket_index 1.
    putParam("ticket_index", params.segmentIndex + 1)
    putParam("trip_index", params.flightIndex + 1)
    putParam("total_cost", params.price)
    // A missing passenger is sent as 0, which never clashes with a real 1-based index.
    putParam("passenger_index", params.passenger?.let { it.value + 1 } ?: 0)
    putParam("segment_index", 0)
    putParam("baggage_places", params.includedCount ?: 0)
    // baggage_weight takes optionCount, and a null value is sent as 0.
    putParam("baggage_weight", params.optionCount ?: 0)
    putParam("cross_sale_vehicle_type", "avia")
  }
}
