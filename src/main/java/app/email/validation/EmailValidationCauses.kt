package app.email.validation

import app.itinerary3.Itinerary
import app.transport.codes.CarrierCode
import value.types.EmailAddress

fun findCause(email: EmailAddress, itinerary: Itinerary): EmailValidationRule? {
    return collectCause(email, itinerary)
}

private fun collectCause(email: EmailAddress, itinerary: Itinerary): EmailValidationRule? {
    val airlineCodes = itinerary.records.values.flatMap { record ->
        record.segments.map { CarrierCode.of(it.carrierInfo.carrierCode) }
    }
    // The rules run only if some carrier is low cost; otherwise the filter leaves nothing and the
    // result is null.
    return sequenceOf(AirlineCodeChecker(airlineCodes))
            .filter { it.isLowCost() }
            .map { it.findViolatedRule(email) }
            .firstOrNull()
}
