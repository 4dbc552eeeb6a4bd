/*
 * Validates a document number by choosing an ordered check list for the document type and
 * returning the first DocumentNumberError whose isInvalid is true. Nothing is checked when the
 * document field is not required. Earlier entries take priority: Empty comes first in every list,
 * and the Russian passport lists run their format pattern before the hyphen, symbol and length
 * checks.
 */
package app.itinerary.validation

import app.traveller.DocumentType
import passenger.documents.validation.Passenger as Passenger2

internal fun findDocumentNumberError(
    documentNumber: String,
    documentType: DocumentType,
    requiredParams: Collection<Passenger2.RequiredField>,
): DocumentNumberError? {

    if (Passenger2.RequiredField.DOCUMENT !in requiredParams) {
        return null
    }

    // The when has no else branch, so it compiles only while these four branches cover every
    // DocumentType, and a new type needs a branch here.
    val documentNumberError = when(documentType){
        DocumentType.BIRTH_CERTIFICATE_RU -> checkBirthCertificate(documentNumber)
        DocumentType.PASSPORT -> checkGenericPassport(documentNumber)
        DocumentType.PASSPORT_RU_DOMESTIC -> checkDomesticPassport(documentNumber)
        DocumentType.PASSPORT_RU_INTERNATIONAL -> checkInternationalPassport(documentNumber)
    }

    return documentNumberError
}

/**
 * Birth certificates get only the emptiness and pattern checks, with no character or length rules.
 */
private fun checkBirthCertificate(documentNumber: String): DocumentNumberError? =
    arrayOf(
        DocumentNumberError.Empty,
        DocumentNumberError.InvalidBirthdayCertificateFormat
    ).firstOrNull { it.isInvalid(documentNumber) }

/**
 * For example, "-AB123" stops at InvalidHyphenFormat, while "A#1" fails HasSpecialSymbols before
 * any length check is reached.
 */
private fun checkGenericPassport(documentNumber: String): DocumentNumberError? =
    arrayOf(
        DocumentNumberError.Empty,
        DocumentNumberError.InvalidHyphenFormat,
        DocumentNumberError.HasSpecialSymbols,
        DocumentNumberError.PassportMinLengthSubceeded,
        DocumentNumberError.PassprotHasFewLatinLetters,
        DocumentNumberError.PassportMaxLengthExceeded
    ).firstOrNull { it.isInvalid(documentNumber) }

/**
 * A number that fails the domestic pattern reports InvalidPassportRuFormat, even if it would also
 * break a later hyphen or length rule.
 */
private fun checkDomesticPassport(documentNumber: String): DocumentNumberError? =
    arrayOf(
        DocumentNumberError.Empty,
        DocumentNumberError.InvalidPassportRuFormat,
        DocumentNumberError.InvalidHyphenFormat,
        DocumentNumberError.HasSpecialSymbols,
        DocumentNumberError.PassportMinLengthSubceeded,
        DocumentNumberError.PassprotHasFewLatinLetters,
        DocumentNumberError.PassportMaxLengthExceeded
    ).firstOrNull { it.isInvalid(documentNumber) }

/**
 * This is the same sequence as the domestic list, with the international pattern checked second.
 */
private fun checkInternationalPassport(documentNumber: String): DocumentNumberError? =
    arrayOf(
        DocumentNumberError.Empty,
        DocumentNumberError.InvalidPassportRuInternationalFormat,
        DocumentNumberError.InvalidHyphenFormat,
        DocumentNumberError.HasSpecialSymbols,
        DocumentNumberError.PassportMinLengthSubceeded,
        DocumentNumberError.PassprotHasFewLatinLetters,
        DocumentNumberError.PassportMaxLengthExceeded
    ).firstOrNull { it.isInvalid(documentNumber) }
