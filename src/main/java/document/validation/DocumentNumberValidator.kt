/*
 * Validates a document number and yields at most one error. An empty number stops at
 * EmptyDocumentNumber. Otherwise the document type picks a checker: each of the three Russian
 * types is a single regex match from DocumentChecks, while a regular passport goes through ordered
 * hyphen, character and length rules.
 */
package document.validation

import app.core.InputValidator
import app.traveller.DocumentType
import document.checks.DocumentChecks
import document.model.ApplicationDocument

class DocumentNumberValidator : FieldValidator<DocumentNumberError> {

    override fun invoke(document: ApplicationDocument): Set<DocumentNumberError> = buildSet {
        val number = document.documentNumber
        if (number.isEmpty()) {
            add(DocumentNumberError.EmptyDocumentNumber)
            return@buildSet
        }
        // The when has no else and covers every DocumentType, so a new type needs its own branch
        // here.
        val newDocumentNumber = when (document.documentType) {
            DocumentType.PASSPORT_RU_DOMESTIC -> validatePassportRuNumber(number)
            DocumentType.PASSPORT_RU_INTERNATIONAL -> validatePassportRuInternationalNumber(number)
            DocumentType.BIRTH_CERTIFICATE_RU -> validateBirthCertificateNumber(number)
            DocumentType.PASSPORT -> validatePassportNumber(number)
        }
        newDocumentNumber?.let(::add)
    }

    private fun validatePassportNumber(number: String): DocumentNumberError? {
        // A hyphen is not allowed at either end of the number
        val startsWithHyphen = number.firstOrNull() == '-'
        val endsWithHyphen = number.lastOrNull() == '-'
        // This is checked before the regex, so a hyphen at either end always reports
        // InvalidHyphenFormat rather than a later error.
        if (startsWithHyphen || endsWithHyphen) {
            return DocumentNumberError.InvalidHyphenFormat
        }
        val isContainsSpecialSymbols = !DocumentChecks.passportNumberRegex().matches(number)
        // The first matching rule wins, so the order decides the error shown. For a value that
        // passes the regex, one character gives PassportLengthLessThenMin, four characters for
        // which isLatin holds give PassprotHasFewLatinLetters, and seventeen characters give
        // PassportLengthMoreThenMax.
        return when {
            isContainsSpecialSymbols -> DocumentNumberError.HasSpecialSymbols
            number.length < 2 -> DocumentNumberError.PassportLengthLessThenMin
            number.length < 5 && with(InputValidator) { number.isLatin() } -> DocumentNumberError.PassprotHasFewLatinLetters
            number.length > 16 -> DocumentNumberError.PassportLengthMoreThenMax
            else -> null
        }
    }

    private fun validatePassportRuNumber(number: String): DocumentNumberError? {
        val isMatchesIRegex = DocumentChecks.passportRuNumberRegex().matches(number)
        return if (isMatchesIRegex) {
            null
        } else {
            DocumentNumberError.InvalidPassportRuFormat
        }
    }

    private fun validatePassportRuInternationalNumber(number: String): DocumentNumberError? {
        val isMatchesIRegex = DocumentChecks.passportRuInternationalNumberRegex().matches(number)
        return if (isMatchesIRegex) {
            null
        } else {
            DocumentNumberError.InvalidPassportRuInternationalFormat
        }
    }

    private fun validateBirthCertificateNumber(number: String): DocumentNumberError? {
        val isMatchesIRegex = DocumentChecks.birthCertificateNumberRegex().matches(number)
        return if (isMatchesIRegex) {
            null
        } else {
            DocumentNumberError.InvalidBirthdayCertificateFormat
        }
    }
}
