/*
 * Returns the first violated passenger rule in a fixed order, or null when all of them pass.
 */
package app.itinerary.validation

import passenger.documents.validation.Passenger
import java.util.Date

fun findViolatedRule(
    passengers: List<Passenger>,
    lastDepartureDate: Date,
): PassengerRule? =
    when {
        PassengerRule.SamePassengers.isViolated(passengers, lastDepartureDate) -> PassengerRule.SamePassengers
        // An empty list passes SamePassengers and is reported as NoAdults, which receives the
        // departure date in its arrival-date parameter.
        PassengerRule.NoAdults.isViolated(passengers, lastDepartureDate) -> PassengerRule.NoAdults
        PassengerRule.No18AgedAdultWithChildren.isViolated(passengers, lastDepartureDate) ->
            PassengerRule.No18AgedAdultWithChildren
        PassengerRule.InfantsMoreThanAdults.isViolated(passengers, lastDepartureDate) ->
            PassengerRule.InfantsMoreThanAdults
        else -> null
    }
