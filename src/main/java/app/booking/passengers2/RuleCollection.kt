/*
 * Payload wrapping a collection of FieldError values, possibly empty.
 */
package app.booking.passengers2

import adapter.Payload
import app.itinerary.validation.FieldError

class RuleCollection(val data: Collection<FieldError>) : Payload
