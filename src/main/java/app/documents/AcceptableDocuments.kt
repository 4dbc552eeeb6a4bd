/*
 * Decides which identity documents a traveller may present. A null origin, or any origin other
 * than the Russian country code, gets only PASSPORT, and the code check ignores case. Every other
 * traveller gets the default set for their age group, narrowed to the documents the caller
 * accepts.
 */
package app.documents

import isocodes.CountryCode
import isocodes.CountryCodes
import app.traveller.AgeGroup
import app.traveller.DocumentType

private val ADULT_DOCUMENTS = setOf(
    DocumentType.PASSPORT_RU_DOMESTIC,
    DocumentType.PASSPORT_RU_INTERNATIONAL,
    DocumentType.BIRTH_CERTIFICATE_RU
)
private val CHILD_DOCUMENTS = setOf(
    DocumentType.BIRTH_CERTIFICATE_RU,
    DocumentType.PASSPORT_RU_INTERNATIONAL
)

fun resolveDocuments(
    ageType: AgeGroup?,
    countryOfOrigin: String?,
    acceptableDocuments: Set<DocumentType> = emptySet(),
): Set<DocumentType> {
    val russianCountryCode = CountryCodes.russia
    if (countryOfOrigin == null || !countryOfOrigin.equals(russianCountryCode.getCode(), ignoreCase = true)) {
        return setOf(DocumentType.PASSPORT)
    }
    // A null age group falls through to else and gets the adult set.
    val defaultDocuments = when (ageType) {
        AgeGroup.ADULT -> ADULT_DOCUMENTS
        AgeGroup.CHILD -> CHILD_DOCUMENTS
        AgeGroup.INFANT -> CHILD_DOCUMENTS
        else -> ADULT_DOCUMENTS
    }
    // Example: ADULT with acceptable {PASSPORT_RU_INTERNATIONAL, PASSPORT} yields
    // {PASSPORT_RU_INTERNATIONAL}. When the acceptable set is left at its empty default, the full
    // defaults come back.
    val documentsByRole = defaultDocuments.intersect(acceptableDocuments)

    // Falls back to the age group's defaults when none of them are acceptable
    return documentsByRole.ifEmpty { defaultDocuments }
}
