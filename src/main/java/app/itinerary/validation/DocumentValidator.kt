/*
 * Picks the first failing document check for a passenger, or null when none fails or the document
 * field is not required. Checks run in array order, so an earlier failure hides later ones.
 */
package app.itinerary.validation

import app.itinerary.validation.DocumentValidationFailure.BirthdayIsEmpty
import app.itinerary.validation.DocumentValidationFailure.DocumentCountryIsEmpty
import app.itinerary.validation.DocumentValidationFailure.IncorrectDocumentType
import app.itinerary.validation.DocumentValidationFailure.RuDocumentForPassportAgeNotAllowed
import app.itinerary.validation.DocumentValidationFailure.RuDocumentForUnderageNotAllowed
import passenger.documents.validation.Passenger.RequiredField
import app.traveller.Birthdate
import app.traveller.DocumentType
import isocodes.CountryCode
import java.util.Date

fun findFirstViolation(
        type: DocumentType,
        birthdate: Birthdate?,
        documentOrigin: CountryCode?,
        lastDepartureDate: Date,
        requiredParams: Set<RequiredField>,
        allowedDocumentsForItinerary: Set<DocumentType>,
): DocumentValidationFailure? {

    // Without DOCUMENT among the required fields no check applies, whatever the other inputs are.
    if (!requiredParams.contains(RequiredField.DOCUMENT)) return null

    // A null origin stops here, since the remaining checks need a non-null CountryCode.
    if (documentOrigin == null)
        return DocumentCountryIsEmpty(documentOrigin)

    // For example, a Russian origin with PASSPORT returns IncorrectDocumentType before the
    // birthdate or age checks are evaluated.
    return arrayOf(
            DocumentCountryIsEmpty(documentOrigin),
            IncorrectDocumentType(type, documentOrigin),
            BirthdayIsEmpty(type, birthdate, documentOrigin),
            RuDocumentForPassportAgeNotAllowed(
                    birthdate,
                    type,
                    documentOrigin,
                    lastDepartureDate,
                    allowedDocumentsForItinerary,
            ),
            RuDocumentForUnderageNotAllowed(
                    birthdate,
                    type,
                    documentOrigin,
                    lastDepartureDate,
                    allowedDocumentsForItinerary,
            ),
    ).firstOrNull { it.isViolated() }
}
