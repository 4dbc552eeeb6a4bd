/*
 * Reports the email error only for railway checks on a non-blank address that the error object
 * flags; otherwise returns null.
 */
package app.itinerary.validation

import value.types.EmailAddress
import passenger.documents.validation.TransportType

fun validateEmail(
    emailAddress: EmailAddress,
    validationType: TransportType,
): EmailError? =
    if (validationType == TransportType.RAILWAY && emailAddress.value.isNotBlank()) {
        EmailError.EmailValidator.takeIf { it.isValidEmail(emailAddress) }
    } else {
        null
    }
