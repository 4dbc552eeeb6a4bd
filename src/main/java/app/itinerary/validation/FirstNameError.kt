/*
 * Error for a first name, carrying the document rule it broke.
 */
package app.itinerary.validation

import app.passenger.PassengerField

data class FirstNameError(override val reason: DocumentStringRule) : DocumentError(
    PassengerField.FIRST_NAME,
)
