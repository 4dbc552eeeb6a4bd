/*
 * Fills the same nine route fields from either a search query or a booked order, both through one
 * private writer. Each builder returns its receiver from apply, or null when that receiver is
 * null, in which case nothing is written.
 */
package booking.analytics4

import app.interval.DateInterval
import app.interval.SearchQuery
import java.util.Date
import params.BaseParams
import ru.zenvinex.api.booking.model.BaseTicketResponse
import ru.zenvinex.mainflow.data.network.model.getAllPassengersCount

fun BaseParams.addSearchRoute(
    searchQuery: SearchQuery?,
    departureDate: DateInterval? = null,
    returnDate: DateInterval? = null
) = searchQuery?.apply {
    // The first trip supplies the airport codes and departure date, and a second trip, if present,
    // supplies the return date; with one trip the return date stays null unless passed in.
    val firstTripParams = trips.firstOrNull()
    val secondTripParams = trips.getOrNull(1)
    // Dates passed by the caller take precedence over the trip dates.
    val departureDateField = departureDate ?: firstTripParams?.date
    val returnDateField = returnDate ?: secondTripParams?.date
    putRouteFields(
        departureIataCode = firstTripParams?.departure?.code,
        arrivalIataCode = firstTripParams?.arrival?.code,
        departureDate = departureDateField?.start?.toDate(),
        returnDate = returnDateField?.start?.toDate(),
        passengers = cyleRix.passengerCount,
        adults = cyleRix.adults,
        childs = cyleRix.countChildren(),
        infants = cyleRix.countInfants(),
        cabinClass = cabinClass.letterCode
    )
}

/**
 * The order already holds Date values, so they are passed without conversion.
 */
fun BaseParams.addOrderRoute(order: BaseTicketResponse?) = order?.apply {
    val passengers = order.getAllPassengersCount()
    putRouteFields(
        departureIataCode = departureCityCode,
        arrivalIataCode = arrivalCityCode,
        departureDate = toDepartureTime,
        returnDate = backDepartureTime,
        passengers = passengers.totalPassengersCount,
        adults = passengers.adults,
        childs = passengers.children,
        infants = passengers.infants,
        cabinClass = cabinType
    )
}

/**
 * Passenger counts are non-null, so they are always written as numbers.
 */
private fun BaseParams.putRouteFields(
    departureIataCode: String?,
    arrivalIataCode: String?,
    departureDate: Date?,
    returnDate: Date?,
    passengers: Int,
    adults: Int,
    childs: Int,
    infants: Int,
    cabinClass: String?
) {
    put("departure_iata_code", departureIataCode)
    put("arrival_iata_code", arrivalIataCode)
    put("departure_date", departureDate)
    put("return_date", returnDate)
    put("passengers", passengers)
    put("adults", adults)
    put("childs", childs)
    put("infants", infants)
    put("cabin_class", cabinClass)
}
