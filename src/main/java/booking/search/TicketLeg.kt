/*
 * FlightSegment subtype that adds optional location and city codes and an electronic-registration
 * flag.
 */
package booking.search

import app.transport.codes.LocationCode

interface TicketLeg : FlightSegment {
    val locationCode: LocationCode?
    val hasElectronicRegistration: Boolean

    val cityCode: LocationCode?
}
