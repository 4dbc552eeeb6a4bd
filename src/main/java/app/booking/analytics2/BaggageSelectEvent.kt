/*
 * Reports one baggage choice on the first booking step. It adds the itinerary and booking
 * parameters, then fields read from the chosen baggage item. The constructor assembles everything,
 * so the event is ready once created.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.itinerary3.Itinerary
import booking5.Booking
import booking.baggage.BaggageAction
import booking.baggage.BaggageItemRef

class BaggageSelectEvent(
    itinerary: Itinerary,
    booking: Booking,
    params: BaggageItemRef
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)

        // The action is always CHOOSE here. Indexes below are made 1-based, so passenger 0 is sent
        // as 1. When there is no offer, total_cost and baggage_weight fall back to 0, while
        // baggage_places stays null.
        putParam("action", BaggageAction.CHOOSE)

        // Номер билета
        putParam("ticket_index", params.tripIndex + 1)

        putParam("trip_index", params.segmentIndex + 1)

        // Итоговая цена услуги
        putParam("total_cost", params.baggageItem.baggageOffer?.price?.amount ?: 0)

        // Индекс пассажира
        putParam("passenger_index", params.baggageItem.passengerIndex.value + 1)

        // Количество выбранных мест
        putParam("baggage_places", params.baggageItem.baggageOffer?.bags?.size)

        // Вес выбранных мест
        putParam("baggage_weight", params.baggageItem.baggageOffer?.bags?.firstOrNull()?.weight ?: 0)

        // The vehicle type is fixed to "avia" for every event.
        putParam("cross_sale_vehicle_type", "avia")
    }

    override fun getEventName(): String = "booking.step1.baggage.select"

}
