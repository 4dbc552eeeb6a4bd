/*
 * Maps each DocumentType to the passenger form's name label, number label and document title
 * resources, and decides whether the expiration-date toggle is shown. Every function is an
 * exhaustive when with no else, so a new document type will not compile until each function gives
 * it a branch.
 */
package passenger.ui.mapper

import app.traveller.DocumentType
import text.DialogStrings

fun passengerNameLabelRes(documentType: DocumentType): Int = when (documentType) {
    DocumentType.PASSPORT_RU_DOMESTIC,
    DocumentType.BIRTH_CERTIFICATE_RU -> DialogStrings.nameDomesticRes
    DocumentType.PASSPORT_RU_INTERNATIONAL -> DialogStrings.nameInternationalRes
    DocumentType.PASSPORT -> DialogStrings.namePassportRes
}

/**
 * Only the generic PASSPORT type shows the toggle; the three Russian document types always hide
 * it.
 */
fun expirationDateDisabledToggleVisible(documentType: DocumentType): Boolean = when (documentType) {
    DocumentType.PASSPORT_RU_DOMESTIC,
    DocumentType.PASSPORT_RU_INTERNATIONAL,
    DocumentType.BIRTH_CERTIFICATE_RU -> false
    DocumentType.PASSPORT -> true
}

fun passengerPassportNumberLabelRes(documentType: DocumentType): Int = when (documentType) {
    DocumentType.PASSPORT_RU_DOMESTIC -> DialogStrings.numberDomesticRes
    DocumentType.PASSPORT_RU_INTERNATIONAL -> DialogStrings.numberInternationalRes
    DocumentType.BIRTH_CERTIFICATE_RU -> DialogStrings.numberBirthCertificateRes
    DocumentType.PASSPORT -> DialogStrings.numberPassportRes
}

fun documentStringResId(documentType: DocumentType): Int = when (documentType) {
    DocumentType.PASSPORT_RU_DOMESTIC -> DialogStrings.documentDomesticRes
    DocumentType.PASSPORT_RU_INTERNATIONAL -> DialogStrings.documentInternationalRes
    DocumentType.BIRTH_CERTIFICATE_RU -> DialogStrings.documentBirthCertificateRes
    DocumentType.PASSPORT -> DialogStrings.documentPassportRes
}
