/*
 * Holds departure airports as a set of LocationCode values, each held once.
 */
package app.search.model

import app.transport.codes.LocationCode

interface DepartureCodes {
    val departureAirports: Set<LocationCode>
}
