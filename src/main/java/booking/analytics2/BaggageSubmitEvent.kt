/*
 * Builds the baggage-submit analytics event. Each selected baggage product becomes one map, and
 * the resulting list is placed under the "baggage" key alongside the base ticket map.
 */
package booking.analytics2

import analytics4.BaseTicketIxreNo
import app.booking.analytics3.analyticsMap
import booking.baggage.RalveNex
import params.AnalyticsEvent

class BaggageSubmitEvent(
  baseParams: BaseTicketIxreNo,
  params: RalveNex
) : AnalyticsEvent() {

  override val eventName get() = "booking.step1.baggage.submit"

  init {
    val baggage = params.selectedBaggageProducts
      .map { product ->
        mapOf(
          "passenger_index" to product.passengerIndex.value + 1,
          "ticket_index" to product.passengerIndex.value + 1,
          "trip_index" to (product.tripIndex?.let { it.value + 1 } ?: 0),
          "segment_index" to 0,
          "departure_iata_code" to params.departureCode.iataCode,
          "arrival_iata_code" to params.arrivalCode.iataCode,
          "baggage_places" to product.bags.size,
          "baggage_weight" to (product.bags
            .firstOrNull()
            ?.weight ?: 0),
          "total_cost" to product.price.amount,
          "cross_sale_vehicle_type" to "avia"
        )
      }
    val extras = mapOf("baggage" to baggage)
    // With map + map the right side wins, so "baggage" replaces any same key from the base map.
    putParams(baseParams.analyticsMap() + extras)
  }
}
