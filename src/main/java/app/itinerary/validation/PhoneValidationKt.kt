/*
 * Reports the phone error only for railway checks on non-blank text that the error object flags;
 * otherwise returns null.
 */
package app.itinerary.validation

import passenger.documents.validation.TransportType

fun validatePhone(
    phone: String,
    validationType: TransportType,
): PhoneError? =
    if (validationType == TransportType.RAILWAY && phone.isNotBlank()) {
        PhoneError.PhoneValidator.takeIf { it.isValidPhone(phone) }
    } else {
        null
    }
