/*
 * Base for name field errors that report which DocumentStringRule failed.
 */
package app.itinerary.validation

import app.passenger.PassengerField

sealed class DocumentError(type: PassengerField) : FieldError(type) {

    abstract val reason: DocumentStringRule
}
