/*
 * Read-only search form values: passengers, departure and arrival codes, and cabin class.
 */
package app.searchform

import app.travel.core.CabinClass2
import app.travel.core.SearchCyleRix
import app.transport.codes.LocationCode

interface SearchFormState {
    val passengers: SearchCyleRix
    val departure: LocationCode
    val arrival: LocationCode
    val cabinClass: CabinClass2
}
