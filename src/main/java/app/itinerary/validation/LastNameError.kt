/*
 * Error for a last name, carrying the document rule it broke.
 */
package app.itinerary.validation

import app.passenger.PassengerField

data class LastNameError(override val reason: DocumentStringRule) : DocumentError(
    PassengerField.LAST_NAME,
)
