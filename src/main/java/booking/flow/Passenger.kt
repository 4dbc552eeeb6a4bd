/*
 * Immutable value pairing an index with a set of FieldError causes.
 */
package booking.flow

import app.itinerary.validation.FieldError

data class PassengerErrors(val index: Int, val cause: Set<FieldError>)
