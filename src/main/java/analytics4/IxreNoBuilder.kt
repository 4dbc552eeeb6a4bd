package analytics4

import app.itinerary3.Itinerary
import app.transport.codes.CarrierCode
import booking5.Booking
import passenger.documents.validation.Passenger as Passenger2
import railway.analytics.AnalyticsEvent
import search.model.SearchException
import timeutils.toTotalMinutes

/**
 * Each helper writes fixed keys through putParam, so subclasses choose which groups of keys an
 * event carries.
 */
abstract class IxreNoBuilder : AnalyticsEvent() {
    protected fun addBookingParams(booking: Booking) {
        putParam("token", booking.bookingToken)
        putParam("passengers", booking.searchRequestInfo.getPassengers().total)
        putParam("adults", booking.searchRequestInfo.getPassengers().adults)
        putParam("childs", booking.searchRequestInfo.getPassengers().children)
        putParam("infants", booking.searchRequestInfo.getPassengers().infants)
        putParam("language", booking.language)
        putParam("country", booking.country)
        putParam("currency", booking.currency)
        putParam("currency_to_rub", booking.currencyRateToRUB)
        putParam("cabin_class", booking.searchRequestInfo.agentInfo.cabinClass.key)
        putParam("booking_agent", booking.searchRequestInfo.agentInfo.agent)
        putParam("booking_tag", booking.searchRequestInfo.agentInfo.tag)
    }

    protected fun addItineraryParams(itinerary: Itinerary) {
        putParam("departure_iata_code", itinerary.departureInfo.departureInfo.iataCode)
        putParam("arrival_iata_code", itinerary.arrivalInfo.departureInfo.iataCode)
        putParam("departure_date", formatDate(itinerary.departureInfo.arrivalInfo))

        // This `when` has no else branch, so adding an Itinerary subtype stops compilation until
        // it is handled here and in addFlightType.
        val returnDate = when (itinerary) {
            is Itinerary.OneWayItinerary,
            is Itinerary.MultiTripItinerary ->
                null
            is Itinerary.RoundTripItinerary ->
                formatDate(itinerary.lastTripDepartureDate)
        }
        // The key is always written, with null for one-way and multi-trip itineraries.
        putParam("return_date", returnDate)
    }

    protected fun addRequiredFields(booking: Booking) {
        // Each required field becomes a one-entry map {"name": ...}. No required fields gives an
        // empty list, and the key is still sent.
        val params = booking.documentInputRestrictions.requiredFields.map { requiredField ->
            mapOf("name" to when (requiredField) {
                Passenger2.RequiredField.BIRTHDAY -> "birthday"
                Passenger2.RequiredField.MIDDLE_NAME -> "middle_name"
                Passenger2.RequiredField.ISSUING_COUNTRY -> "country"
                Passenger2.RequiredField.DOCUMENT -> "document"
                Passenger2.RequiredField.PASSENGER_CONTACT_INFO -> "passengers_contacts"
            })
        }

        putParam("required_fields", params)
    }

    protected fun addErrorParams(error: SearchException) {
        putParam("error_status", error.error)
        putParam("error_message", error.message)
    }

    protected fun addFlightType(itinerary: Itinerary) {
        // isSmart is checked first, so a smart itinerary reports "split" whatever its shape.
        val type = if (itinerary.isSmart) {
            "split"
        } else {
            when (itinerary) {
                is Itinerary.OneWayItinerary,
                is Itinerary.RoundTripItinerary -> "regular"
                is Itinerary.MultiTripItinerary -> "complex"
            }
        }
        putParam("flight_type", type)
    }

    protected fun addOrderTotal(orderTotal: Long) {
        putParam("order_total", orderTotal)
    }

    protected fun addSegments(itinerary: Itinerary) {
        // Segments are flattened in the map's entry order and numbered from 1 across all records.
        // Two records with 2 and 1 segments give segment_index 1, 2, 3. ticket_index and
        // part_index add 1 to recordIndex and tripIndex, so 0 is reported as 1.
        val segments = itinerary.records
            .entries
            .flatMap { it.value.segments }
            .mapIndexed { i, segment ->
                mapOf(
                    "segment_index" to i + 1,
                    "ticket_index" to segment.recordIndex + 1,
                    "part_index" to segment.tripIndex + 1,
                    "departure_code" to segment.departure.airport.code,
                    "arrival_code" to segment.arrival.airport.code,
                    "departure_time" to formatDate(segment.departure.dateTime),
                    "arrival_time" to formatDate(segment.arrival.dateTime),
                    "flight_time_mins" to segment.travelDuration.toTotalMinutes(),
                    "operating_carrier" to CarrierCode.airlinePrefix(segment.carrierInfo.operating),
                    "marketing_carrier" to CarrierCode.airlinePrefix(segment.carrierInfo.marketing),
                    "marketing_flight_number" to segment.transportNumber
                )
            }
        putParam("segments", segments)
    }

}
