/*
 * Defines the document-number checks as singleton objects, each tied to the document-number field
 * through FieldError and each deciding from the raw string whether its rule is broken.
 * DocumentNumberValidation picks and orders these objects for each document type and reports the
 * first one whose isInvalid returns true.
 */
package app.itinerary.validation

import app.core.InputValidator
import app.passenger.PassengerField
import app.traveller.DocumentType

sealed class DocumentNumberError: FieldError(PassengerField.DOC_NUMBER){
    abstract fun isInvalid(number: String): Boolean

    data object Empty : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            number.isEmpty()
    }

    data object InvalidHyphenFormat : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            number.firstOrNull() == '-' ||
                number.lastOrNull() == '-'
    }

    data object HasSpecialSymbols : DocumentNumberError() {
        /**
         * The pattern lists the allowed characters: ASCII letters, digits, whitespace and hyphen.
         * Any other character makes the number invalid, and so does an empty string, because +
         * needs at least one character.
         */
        private val SPECIAL_SYMBOLS_PATTERN = Regex("\\A[0-9a-zA-Z\\s-]+\\z")
        override fun isInvalid(number: String): Boolean =
            !SPECIAL_SYMBOLS_PATTERN.matches(number)
    }

    /**
     * Together with PassportMaxLengthExceeded, this means lengths from 2 to 16 characters pass the
     * length checks.
     */
    data object PassportMinLengthSubceeded : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            number.length < 2
    }

    data object PassprotHasFewLatinLetters : DocumentNumberError() {
        /**
         * Invalid only when both conditions hold: fewer than five characters, and InputValidator's
         * isLatin returns true for the string.
         */
        override fun isInvalid(number: String): Boolean =
            number.length < 5 && with(InputValidator) { number.isLatin() }
    }

    data object PassportMaxLengthExceeded : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            number.length > 16
    }

    /**
     * The three format checks use the pattern stored on the matching DocumentType, so the accepted
     * format is defined there.
     */
    data object InvalidPassportRuInternationalFormat : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            !DocumentType.PASSPORT_RU_INTERNATIONAL.pattern.matches(number)
    }

    data object InvalidPassportRuFormat : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            !DocumentType.PASSPORT_RU_DOMESTIC.pattern.matches(number)
    }

    data object InvalidBirthdayCertificateFormat : DocumentNumberError() {
        override fun isInvalid(number: String): Boolean =
            !DocumentType.BIRTH_CERTIFICATE_RU.pattern.matches(number)
    }

}
