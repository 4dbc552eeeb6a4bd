/*
 * Bundles one instance of each filter interface in this package, plus a list of BookingDetails, so
 * a single object carries the search criteria.
 */
package app.search.model

import app.booking2.BookingDetails

interface SearchParams {

    fun getRoute(): AirlineFilter
    fun getDates(): DurationRange
    fun getPassengers(): List<BookingDetails>
    fun getSegments(): CarrierFilter
    fun getPassengerCounts(): PassengerCount
    fun getFilters(): ArrivalCodes
    fun getSort(): FlightOptions
    fun getCabinClass(): TransferCodes
    fun getOptions(): DepartureCodes
    fun getCurrency(): CodeFilter
}
