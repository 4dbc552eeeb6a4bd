package document.checks

import app.traveller.AgeGroup
import app.traveller.Birthdate
import app.traveller.DocumentType
import document.model.ApplicationDocument
import java.util.Date

/**
 * Document rules shared by the notebook validators. A Russian birth certificate serves until 14,
 * the Russian domestic passport from 14 on.
 */
object DocumentChecks {
    private const val PASSPORT_AGE = 14

    private fun ageAt(document: ApplicationDocument, date: Date) =
        document.birthdate?.let { Birthdate(it).getAgeInYears(date) }

    fun isBirthCertificateNotAllowed(document: ApplicationDocument, ageType: AgeGroup, date: Date) =
        document.documentType == DocumentType.BIRTH_CERTIFICATE_RU && (ageType == AgeGroup.ADULT || (ageAt(document, date) ?: 0) >= PASSPORT_AGE)

    fun isPassportRuDomesticNotAllowed(document: ApplicationDocument, ageType: AgeGroup, date: Date) =
        document.documentType == DocumentType.PASSPORT_RU_DOMESTIC && (ageType == AgeGroup.INFANT || (ageAt(document, date) ?: PASSPORT_AGE) < PASSPORT_AGE)

    /** Russian documents filled in Cyrillic only. */
    fun isRussianDocument(document: ApplicationDocument) =
        document.documentType == DocumentType.PASSPORT_RU_DOMESTIC || document.documentType == DocumentType.BIRTH_CERTIFICATE_RU

    fun isInternationalDocument(document: ApplicationDocument) = document.documentType.isInternational

    /** The document has an expiry date, the traveller says so, but none is given. */
    fun isExpirationDateMissing(document: ApplicationDocument) =
        document.documentType.hasExpireDate && document.hasExpirationDate && document.expirationDate == null

    /** A Russian international passport always carries an expiry date. */
    fun isExpirationDateBlank(document: ApplicationDocument) =
        document.documentType == DocumentType.PASSPORT_RU_INTERNATIONAL && document.expirationDate == null

    fun passportNumberRegex() = DocumentType.PASSPORT.pattern

    fun passportRuNumberRegex() = DocumentType.PASSPORT_RU_DOMESTIC.pattern

    fun passportRuInternationalNumberRegex() = DocumentType.PASSPORT_RU_INTERNATIONAL.pattern

    fun birthCertificateNumberRegex() = DocumentType.BIRTH_CERTIFICATE_RU.pattern
}
