/*
 * Checks that the document type fits the country of origin and the passenger's age at the
 * reference date, yielding at most one error. invoke requires a country first. A Russian country
 * with a non-PASSPORT type also needs a birthdate. errorForDocumentType then matches country to
 * type and consults DocumentChecks on age limits.
 */
package document.validation

import app.core.CountryCodes
import app.traveller.AgeGroup
import app.traveller.DocumentType
import document.checks.DocumentChecks
import java.util.Date
import document.model.ApplicationDocument

class DocumentTypeValidator(
    private val ageType: AgeGroup,
    private val lastDateChangeTo: Date,
) : FieldValidator<DocumentTypeError> {

    override fun invoke(document: ApplicationDocument): Set<DocumentTypeError> = buildSet {
        val error = when {
            document.countryOfOrigin == null -> DocumentTypeError.CountryOfOriginNotSelected
            // This branch runs only after the null-country branch above, so the requireNotNull
            // inside isRussianNumberMismatch does not throw here.
            isRussianNumberMismatch(document) && document.birthdate == null -> DocumentTypeError.BirthdayNotSelected
            else -> errorForDocumentType(document)
        }
        error?.let(::add)
    }

    private fun errorForDocumentType(document: ApplicationDocument): DocumentTypeError? {
        val passportType = document.documentType
        // This is reached only from invoke's else branch, where the country is already known to be
        // non-null.
        val countryOfOrigin = requireNotNull(document.countryOfOrigin)
        val isRussia = CountryCodes.isRussia(countryOfOrigin)
        // Russian citizens need a Russian document, everyone else a regular passport
        return when {
            !isRussia && passportType != DocumentType.PASSPORT -> DocumentTypeError.IncorrectDocumentType
            isRussia && passportType == DocumentType.PASSPORT -> DocumentTypeError.IncorrectDocumentType
            DocumentChecks.isBirthCertificateNotAllowed(document, ageType, lastDateChangeTo) -> {
                DocumentTypeError.NotAllowedBirthCertificate
            }

            DocumentChecks.isPassportRuDomesticNotAllowed(document, ageType, lastDateChangeTo) -> {
                DocumentTypeError.NotAllowedPassportRuDomestic
            }

            else -> null
        }
    }

    /**
     * Returns true for a Russian country with any type other than PASSPORT; a null country throws
     * IllegalArgumentException from requireNotNull.
     */
    private fun isRussianNumberMismatch(document: ApplicationDocument): Boolean {
        val documentCountryCode = document.countryOfOrigin
        val countryCode = requireNotNull(documentCountryCode)
        return CountryCodes.isRussia(countryCode) && document.documentType != DocumentType.PASSPORT
    }

}
