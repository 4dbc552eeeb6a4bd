/*
 * Checks a traveller's birthdate against an ordered list of rules and returns the first rule that
 * reports itself invalid, or null if none does. The check runs only when the birthday field is
 * required, and a missing birthdate gives an Empty result straight away. Each rule is built from
 * the birthdate, the declared age group and the last departure date, and is then tested through
 * its isInvalid flag.
 */
package app.itinerary.validation

import app.traveller.AgeGroup
import app.traveller.Birthdate2
import isocodes.CountryCode
import app.traveller.DocumentType
import passenger.documents.validation.Passenger as Passenger2
import passenger.documents.validation.TransportType
import java.util.Date

internal fun findBirthdayError(
    declaredAgeGroup: AgeGroup,
    requiredFields: Set<Passenger2.RequiredField>,
    allowedDocumentsForItinerary: Set<DocumentType>,
    lastDepartureDate: Date,
    documentType: DocumentType,
    documentCountry: String,
    birthdate: Date?,
    validationType: TransportType
): BirthdateValidationResult? {
    // When the birthday is not required, even a null birthdate is accepted without any error.
    if (Passenger2.RequiredField.BIRTHDAY !in requiredFields) {
        return null
    }

    if (birthdate == null) {
        return BirthdateValidationResult.Empty(null)
    }

    val birthdate = Birthdate2(birthdate)
    // A country string that cannot be parsed becomes null instead of throwing, and that drops both
    // Russian-document rules from the list.
    val documentCountry = runCatching { CountryCode(documentCountry) }.getOrNull()
    val rules = listOfNotNull(
        BirthdateValidationResult.InFuture(birthdate, lastDepartureDate),
        BirthdateValidationResult.InvalidAgeTypeAdult(
            birthdate,
            declaredAgeGroup,
            lastDepartureDate,
            validationType = validationType
        ),
        BirthdateValidationResult.InvalidAgeTypeChild(
            birthdate,
            declaredAgeGroup,
            lastDepartureDate,
            validationType = validationType
        ),
        BirthdateValidationResult.InvalidAgeTypeInfant(
            birthdate,
            declaredAgeGroup,
            lastDepartureDate,
            validationType = validationType
        ),
        documentCountry?.let {
            BirthdateValidationResult.RuDocumentForUnderageNotAllowed(
                birthdate,
                documentType,
                it,
                lastDepartureDate,
                allowedDocumentsForItinerary
            )
        },
        documentCountry?.let {
            BirthdateValidationResult.RuDocumentForPassportAgeNotAllowed(
                birthdate,
                documentType,
                it,
                lastDepartureDate,
                allowedDocumentsForItinerary
            )
        }
    )


    // List order sets priority: a future birthdate that also mismatches the declared age group
    // reports InFuture, because InFuture is checked first.
    return rules.firstOrNull { it.isInvalid }
}
