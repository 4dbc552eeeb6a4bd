/*
 * Validates raw passenger input and, when it passes, builds a PassengerDocument. Every field
 * validator runs, and each nullable error goes into one set, so the caller gets all problems at
 * once rather than only the first. The result is Right with a document only when no error was
 * found and gender and the date used as birthdate are both present; otherwise it is Left with the
 * set. The required fields decide whether a middle name and the document number, type and expiry
 * are kept.
 */
package passenger.documents.validation

import app.functional.Either
import app.functional.left
import app.functional.right
import app.itinerary.validation.FieldError
import app.itinerary.validation.findBirthdayError
import app.itinerary.validation.findDocumentNumberError
import app.itinerary.validation.findExpirationError
import app.itinerary.validation.findFirstViolation
import app.itinerary.validation.findIssuingCountryError
import app.itinerary.validation.validateDocument
import app.itinerary.validation.validateDocumentNonRailway
import app.itinerary.validation.validateEmail
import app.itinerary.validation.validateGender
import app.itinerary.validation.validateMiddleName
import app.itinerary.validation.validatePhone
import app.passenger.Passenger2
import app.traveller.Birthdate
import app.traveller.DocumentType
import isocodes.CountryCode
import app.traveller.TravellerInfo
import java.util.Date

/**
 * The receiver is the companion, so callers write PassengerDocument.validate(...).
 */
fun PassengerDocument.PassengerDocumentBuilder.validate(
    documentInput: Passenger2,
    lastDepartureDate: Date,
    validationType: TransportType,
    requiredFields: Set<Passenger.RequiredField>,
    allowedDocumentTypesForItinerary: Set<DocumentType>
): Either<Set<FieldError>, PassengerDocument> {
    // setOfNotNull drops validators that returned null and merges equal errors, so an empty set
    // means no check reported a problem.
    val errorSet = setOfNotNull(
        validateGender(documentInput.gender),
        validateEmail(documentInput.email, validationType),
        validatePhone(documentInput.phone, validationType),
        findBirthdayError(
            declaredAgeGroup = documentInput.declaredAgeGroup,
            requiredFields = requiredFields,
            allowedDocumentsForItinerary = allowedDocumentTypesForItinerary,
            lastDepartureDate = lastDepartureDate,
            documentType = documentInput.documentType,
            documentCountry = documentInput.documentCountry,
            birthdate = documentInput.documentExpireDate,
            validationType = validationType
        ),
        findIssuingCountryError(
            documentInput.documentCountry,
            requiredFields,
        ),
        findDocumentNumberError(
            documentInput.documentNumber,
            documentInput.documentType,
            requiredFields,
        ),
        findFirstViolation(
            type = documentInput.documentType,
            birthdate = documentInput.documentExpireDate?.let(::Birthdate),
            documentOrigin = runCatching { CountryCode.requireValid(documentInput.documentCountry) }.getOrNull(),
            lastDepartureDate = lastDepartureDate,
            requiredParams = requiredFields,
            allowedDocumentsForItinerary = allowedDocumentTypesForItinerary
        ),
        findExpirationError(
            expDate = documentInput.birthDate,
            documentType = documentInput.documentType,
            lastDepartureDate = lastDepartureDate,
            requiredFields = requiredFields,
            expirationDateDisabled = !documentInput.citizen
        ),
        validateDocument(
            input = documentInput.firstName,
            documentType = documentInput.documentType,
            issuingCountry = documentInput.documentCountry
        ),
        validateDocumentNonRailway(
            input = documentInput.lastName,
            documentType = documentInput.documentType,
            issuingCountry = documentInput.documentCountry,
            validationType = validationType
        ),
        validateMiddleName(
            input = documentInput.middleName,
            requiredParams = requiredFields,
            type = documentInput.documentType,
            documentCountry = documentInput.documentCountry,
            hasMiddleName = documentInput.middleNameFlag
        ),
    )
    // These are read into locals so the null checks below smart-cast them for TravellerInfo.
    val documentGender = documentInput.gender
    val expireDate = documentInput.documentExpireDate
    // If gender or the date is null but no validator flagged it, the result is Left with an empty
    // set.
    return if (documentGender != null && expireDate != null && errorSet.isEmpty()) {
        // Name parts are wrapped in their TravellerInfo value types, and the date checked above
        // serves as the birthdate.
        val travellerInfo = TravellerInfo(
            firstName = TravellerInfo.FirstName(documentInput.firstName),
            lastName = TravellerInfo.LastName(documentInput.lastName),
            middleName = if (requiredFields.contains(Passenger.RequiredField.MIDDLE_NAME)
                && documentInput.middleNameFlag
            ) {
                // This throws IllegalStateException if MIDDLE_NAME is required and the flag is set
                // but middleName is null.
                TravellerInfo.MiddleName(checkNotNull(documentInput.middleName))
            } else null,
            gender = documentGender,
            birthdate = expireDate
        )
        // Without DOCUMENT among the required fields, number, type and expiry are dropped, and
        // only the issuing country is kept with the traveller info.
        val passengerDocument = if (requiredFields.contains(Passenger.RequiredField.DOCUMENT)) {
            PassengerDocument(
                number = PassengerDocument.Number(documentInput.documentNumber),
                documentType = documentInput.documentType,
                // срок действия сохраняется только для типов документов, у которых он есть
                expirationDate = documentInput.birthDate
                    ?.takeIf { documentInput.documentType.hasExpireDate }
                    ?.let { PassengerDocument.ExpirationDate(it) },
                issuingCountry = documentInput.documentCountry,
                travellerInfo = travellerInfo
            )
        } else {
            PassengerDocument(
                number = null,
                documentType = null,
                expirationDate = null,
                issuingCountry = documentInput.documentCountry,
                travellerInfo = travellerInfo
            )
        }
        passengerDocument.right()
    } else errorSet.left()
}
