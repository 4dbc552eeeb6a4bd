/*
 * Extends Segment with flight details, a nullable flight number, endpoint and airline codes, and
 * per-segment flags.
 */
package booking.search

import app.transport.codes.LocationCode
import value.types.TransportType

interface FlightSegment : Segment {
    val flightNumber: String?
    val vehicleType: TransportType
    val intermediateStops: List<LocationCode>
    val carrierName: String
    val cabinClass: CityNameForms
    val airlineCode: String
    val arrivalCode: String
    val departureCode: String
    /**
     * Route2's allTransferableFromSecond reads this for every segment after the first.
     */
    val isBaggageIncluded: Boolean
    val hasTransitVisa: Boolean
    val isNightTransfer: Boolean
}
