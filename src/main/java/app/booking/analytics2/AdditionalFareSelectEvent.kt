/*
 * Builds the analytics event sent when the user picks another fare on the first booking step. The
 * constructor gathers the itinerary, booking and order total, then condenses the selected fare
 * into one nested "fare" parameter. Baggage, hand baggage and seat-selection details are looked up
 * by option type in the fare's option list. The trip's route codes come from whichever trip
 * `tripIndex` points to, read according to the itinerary kind. All parameters are set inside
 * `init`, so the event is complete as soon as it is constructed, and `getEventName` gives the
 * fixed name it is reported under.
 */
package app.booking.analytics2

import analytics4.IxreNoBuilder
import app.format2.getChangesKey
import app.format2.getReturnableKey
import app.format2.seatSelectionKey
import app.itinerary3.Itinerary
import app.search.state.Fare
import app.search.state.PlaceCountOption
import app.search.state.PlaceWeightOption
import app.search.state.SeatFilter
import booking5.Booking
import ru.zenvinex.core.main.model.TripIndex

class AdditionalFareSelectEvent(
    itinerary: Itinerary,
    booking: Booking,
    previousCabinClass: String,
    selectedAviaFare: Fare,
    tripIndex: TripIndex,
    orderTotal: Long,
) : IxreNoBuilder() {

    init {
        addItineraryParams(itinerary)
        addBookingParams(booking)
        addOrderTotal(orderTotal)

        // Each lookup keeps only the first option of the wanted type, or null when the fare has
        // none. A null lookup turns every key read from it into a null value in the map, and the
        // key is not dropped.
        val baggageOptions = selectedAviaFare.options.filterIsInstance<PlaceCountOption.PlaceCountValue>().firstOrNull()
        val carryOnBaggageOptions = selectedAviaFare.options.filterIsInstance<PlaceWeightOption.PlaceWeightValue>().firstOrNull()
        val seatSelectionOptions = selectedAviaFare.options.filterIsInstance<SeatFilter>().firstOrNull()
        val exceptMatrixOptions = selectedAviaFare.options.filterIsInstance<SeatFilter.SeatTypeRows>().firstOrNull()
        val exceptRowsOptions = selectedAviaFare.options.filterIsInstance<SeatFilter.SeatTypeRows>().firstOrNull()

        // The cabin class the user held before this selection, sent unchanged next to the new
        // fare's details.
        putParam("previous_cabin_class", previousCabinClass)

        // The fare map is joined with `+` to a two-key map of the trip's first departure code and
        // last arrival code. With `tripIndex.value` 0 the event sends trip_index 1. For a round
        // trip, 0 reads `firstTrip` and any other value reads `lastTrip`. For a multi-trip
        // itinerary, a `tripIndex` missing from `trips` throws at `!!`.
        putParam(
            "fare",
            mapOf(
                "id" to selectedAviaFare.id.value,
                "name" to selectedAviaFare.name,
                "cost" to selectedAviaFare.prices.adultPrice.amount,
                "baggage_places" to baggageOptions?.placeCount,
                "baggage_weight" to baggageOptions?.weightForPlace,
                "hand_baggage_places" to carryOnBaggageOptions?.placeCount,
                "hand_baggage_weight" to carryOnBaggageOptions?.weightForPlace,
                "returnable" to selectedAviaFare.getReturnableKey(),
                "changes" to selectedAviaFare.getChangesKey(),
                "seat_selection" to seatSelectionOptions?.seatSelectionKey(),
                "seat_selection_except_seat_types" to exceptMatrixOptions?.seatTypes,
                "seat_selection_except_rows" to (exceptRowsOptions?.rows ?: exceptMatrixOptions?.rows),
                "seat_selection_except_seats" to selectedAviaFare.options.filterIsInstance<SeatFilter.SeatList>().firstOrNull()?.seats,
                "trip_index" to tripIndex.value + 1,
            ) + when (itinerary) {
                is Itinerary.MultiTripItinerary -> itinerary.trips[tripIndex]!!.let { trip ->
                    mapOf(
                        "trip_departure_code" to trip.segments.first().departure.locationCode.iataCode,
                        "trip_arrival_code" to trip.segments.last().arrival.locationCode.iataCode,
                    )
                }
                is Itinerary.RoundTripItinerary -> (if (tripIndex.value == 0) itinerary.firstTrip else itinerary.lastTrip).let { trip ->
                    mapOf(
                        "trip_departure_code" to trip.segments.first().departure.locationCode.iataCode,
                        "trip_arrival_code" to trip.segments.last().arrival.locationCode.iataCode,
                    )
                }
                is Itinerary.OneWayItinerary -> itinerary.trip.let { trip ->
                    mapOf(
                        "trip_departure_code" to trip.segments.first().departure.locationCode.iataCode,
                        "trip_arrival_code" to trip.segments.last().arrival.locationCode.iataCode,
                    )
                }
            },
        )
    }

    /**
     * The name the event is reported under.
     */
    override fun getEventName(): String = "booking.step1.additional_fares.select"
}
