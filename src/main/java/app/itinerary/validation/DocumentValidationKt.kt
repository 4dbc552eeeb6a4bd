/*
 * Validates first, last and middle name text against one shared, ordered chain of
 * DocumentStringRule checks, and wraps the first failed rule in that field's error type. Each
 * validator builds the chain with its own length limit: 20 for first and middle names, 40 for last
 * names. isValidText stands apart and only delegates to InputValidator.
 */
package app.itinerary.validation

import isocodes.CountryCode
import passenger.documents.validation.Passenger
import passenger.documents.validation.TransportType
import app.traveller.DocumentType
import app.core.InputValidator

fun isValidText(input: String): Boolean = matchesText(input)

/**
 * Rules run lazily in the listed order, and firstOrNull returns the earliest violated one, so a
 * later rule is checked only when every earlier rule passes. A null issuingCountry skips building
 * a CountryCode.
 */
private fun buildRuleChain(
    documentType: DocumentType,
    issuingCountry: String?,
    maxLength: Int,
): (String) -> DocumentStringRule? = { input ->
    sequenceOf(
        DocumentStringRule.Empty,
        DocumentStringRule.HasSpecialSymbols,
        DocumentStringRule.InvalidHyphenFormat,
        DocumentStringRule.HasInvalidCharacters,
        DocumentStringRule.MaxLengthExceeded(maxLength),
        DocumentStringRule.OnlyCyrillicAllowed(documentType),
        DocumentStringRule.OnlyLatinAllowed(documentType, issuingCountry?.let(::CountryCode)),
    ).firstOrNull { it.isViolated(input) }
}

private fun matchesText(text: String): Boolean = InputValidator.hasLatinOrCyrillic(text)

fun validateDocument(
    input: String,
    documentType: DocumentType,
    issuingCountry: String?,
): FirstNameError? =
    buildRuleChain(
        documentType = documentType,
        issuingCountry = issuingCountry,
        maxLength = 20,
    ).invoke(input)?.let(::FirstNameError)

fun validateDocumentNonRailway(
    input: String,
    documentType: DocumentType,
    issuingCountry: String?,
    validationType: TransportType,
): LastNameError? =
    if (validationType == TransportType.RAILWAY) {
        // Railway checks never validate the last name and always yield null here.
        null
    } else {
        buildRuleChain(
            documentType = documentType,
            issuingCountry = issuingCountry,
            maxLength = 40,
        ).invoke(input)?.let(::LastNameError)
    }

fun validateMiddleName(
    input: String?,
    requiredParams: Collection<Passenger.RequiredField>,
    type: DocumentType,
    documentCountry: String?,
    hasMiddleName: Boolean,
): MiddleNameError? {
    // Runs only when MIDDLE_NAME is required and hasMiddleName is true; a null input is then
    // checked as an empty string rather than skipped.
    return if (requiredParams.contains(Passenger.RequiredField.MIDDLE_NAME) && hasMiddleName) {
        buildRuleChain(
            documentType = type,
            issuingCountry = documentCountry,
            maxLength = 20,
        ).invoke(input.orEmpty())?.let(::MiddleNameError)
    } else {
        null
    }
}
