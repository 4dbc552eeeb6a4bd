/*
 * Holds arrival airports as a set of LocationCode values, without duplicates.
 */
package app.search.model

import app.transport.codes.LocationCode

interface ArrivalCodes {
    val arrivalAirports: Set<LocationCode>
}
