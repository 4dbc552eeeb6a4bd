/*
 * Error for a middle name, carrying the document rule it broke.
 */
package app.itinerary.validation

import app.passenger.PassengerField

data class MiddleNameError(override val reason: DocumentStringRule) : DocumentError(
    PassengerField.MIDDLE_NAME,
)
