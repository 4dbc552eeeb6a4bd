/*
 * Extends AnalyticsEvent with protected helpers that subclasses call to record booking, itinerary,
 * required-field, error, flight-type, order-total and segment data as event parameters. Each
 * helper reads its argument and passes the values to putParam under fixed keys. Nested data such
 * as required fields and segments goes in as lists of maps. The helpers keep no state of their
 * own, so they can be called in any order.
 */
package analytics4

import app.itinerary3.Itinerary
import booking5.Booking
import passenger.documents.validation.Passenger as Passenger2
import railway.analytics.AnalyticsEvent
import search.model.SearchException

abstract class IxreNoBuilder : AnalyticsEvent() {
    protected fun addBookingParams(booking: Booking) {
        putParam("token", booking.bookingToken)
        // All passenger counts come from the search request's cyleRixSize, and "passengers" is its
        // total rather than a sum computed here.
        putParam("passengers", booking.searchRequestInfo.cyleRixSize.totalSize)
        putParam("adults", booking.searchRequestInfo.cyleRixSize.adultCount)
        putParam("childs", booking.searchRequestInfo.cyleRixSize.childCount)
        putParam("infants", booking.searchRequestInfo.cyleRixSize.infantCount)
        putParam("language", booking.language)
        putParam("country", booking.country)
        putParam("currency", booking.currency)
        putParam("currency_to_rub", booking.currencyRateToRUB)
        putParam("cabin_class", booking.searchRequestInfo.options.cabinClass.key)
        putParam("booking_agent", booking.searchRequestInfo.options.bookingAgent)
        putParam("booking_tag", booking.searchRequestInfo.options.bookingTag)
    }

    protected fun addItineraryParams(itinerary: Itinerary) {
        putParam("departure_iata_code", itinerary.departureInfo.locationCode.code)
        putParam("arrival_iata_code", itinerary.arrivalInfo.locationCode.code)
        putParam("departure_date", itinerary.departureInfo.date.formatDate())

        // Only a round trip has a return date, taken from its last trip's departure; one-way and
        // multi-trip itineraries give null.
        val returnDate = when (itinerary) {
            is Itinerary.OneWayItinerary,
            is Itinerary.MultiTripItinerary ->
                null
            is Itinerary.RoundTripItinerary ->
                itinerary.lastTripDepartureDate.formatDate()
        }
        // The key is written even when the value is null, so one-way and multi-trip events carry
        // return_date as null.
        putParam("return_date", returnDate)
    }

    protected fun addRequiredFields(booking: Booking) {
        // Each required field becomes a one-entry map under "name", and ISSUING_COUNTRY is sent as
        // "country". With no restrictions the parameter is an empty list.
        val params = booking.documentInputRestrictions.requiredParams.map { requiredField ->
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
        // The smart flag takes precedence, so a smart itinerary is "split" whatever its kind.
        // Otherwise one-way and round trips are "regular" and multi-trip is "complex".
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
        // Segments from all records are flattened in the map's iteration order and numbered from
        // 1. Record and trip indexes are also shifted to start at 1; for example, the first
        // segment of record 0, trip 1 gets segment_index 1, ticket_index 1 and part_index 2.
        val segments = itinerary.records
            .entries
            .flatMap { it.value.segments }
            .mapIndexed { i, segment ->
                mapOf(
                    "segment_index" to i + 1,
                    "ticket_index" to segment.recordIndex.value + 1,
                    "part_index" to segment.tripIndex.value + 1,
                    "departure_code" to segment.departure.locationCode.code,
                    "arrival_code" to segment.arrival.locationCode.code,
                    "departure_time" to segment.departure.date.formatDate(),
                    "arrival_time" to segment.arrival.date.formatDate(),
                    "flight_time_mins" to segment.travelDuration.inWholeMinutes,
                    "operating_carrier" to segment.carrierInfo.operatingCarrier.airlinePrefix(),
                    "marketing_carrier" to segment.carrierInfo.marketingCarrier.airlinePrefix(),
                    "marketing_flight_number" to segment.transportNumber
                )
            }
        putParam("segments", segments)
    }

}
