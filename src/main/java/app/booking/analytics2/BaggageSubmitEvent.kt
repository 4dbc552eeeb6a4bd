/*
 * Reports the submitted baggage selection as a list with one map per selected product. Each map
 * combines the product's own passenger, trip, bag and price data with departure and arrival codes
 * taken once from `params`. An empty selection sends an empty list.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import booking.baggage.RalveNex

class BaggageSubmitEvent(
    itinerary: Itinerary,
    booking: Booking,
    params: RalveNex
) : IxreNoBuilder() {

    init {
        addBookingParams(booking)
        addItineraryParams(itinerary)

        // Each entry is filled as a mutable map and then copied with `toMap`, so the list holds
        // read-only maps.
        putParam(
            "baggage",
            params.selectedBaggageProducts.map { baggage ->
                mutableMapOf<String, Any?>().apply {
                    // Passenger index is 1-based: 0 becomes 1.
                    put("passenger_index", baggage.passengerIndex.value + 1)

                    // Номер билета
                    put("ticket_index", baggage.passengerIndex.value + 1)

                    // Trip index is 1-based when present, so 1 becomes 2, and it is 0 when the
                    // product has no trip index.
                    put("trip_index", baggage.tripIndex?.let { it.value + 1 } ?: 0)
                    // Segment index is always sent as 0.
                    put("segment_index", 0)
                    // Every entry gets the same departure and arrival codes, read from `params`
                    // and not from the product.
                    put("departure_iata_code", params.departureCode.iataCode)
                    put("arrival_iata_code", params.arrivalCode.iataCode)

                    // Количество выбранных мест
                    put("baggage_places", baggage.bags.size)

                    // Вес выбранных мест
                    put("baggage_weight", baggage.bags.firstOrNull()?.weight ?: 0)

                    // Итоговая цена услуги
                    put("total_cost", baggage.price.amount)

                    // Vehicle type is fixed to "avia", the same as the select event.
                    put("cross_sale_vehicle_type", "avia")
                }.toMap()
            }
        )
    }

    override fun getEventName(): String = "booking.step1.baggage.submit"
}
