/*
 * Finds the first broken email rule, checking rules only when the itinerary has a low-cost
 * marketing carrier.
 */
package app.email.validation

import app.itinerary3.Itinerary
import value.types.EmailAddress

fun findCause(email: EmailAddress, itinerary: Itinerary): EmailRule? {
    return collectCause(email, itinerary)
}

private fun collectCause(email: EmailAddress, itinerary: Itinerary): EmailRule? {
    val airlineCodes = itinerary.records.values.flatMap { record ->
        record.segments.map { it.carrierInfo.marketingCarrier }
    }
    // With no low-cost carrier the filter empties the one-element sequence, so firstOrNull returns
    // null.
    return sequenceOf(AirlineCodeChecker(airlineCodes))
            .filter { it.isLowCost() }
            .map { it.findViolatedRule(email) }
            .firstOrNull()
}
