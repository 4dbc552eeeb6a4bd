/*
 * Input rules for a document text field, each answering through isViolated whether a given string
 * breaks it. The two alphabet rules share the private companion's Cyrillic-only type list.
 * OnlyCyrillicAllowed applies only to those types, and OnlyLatinAllowed applies to every other
 * type unless the origin is Ukraine.
 */
package app.itinerary.validation

import app.core.InputValidator
import app.traveller.DocumentType
import isocodes.CountryCode
import isocodes.isUkraine

sealed class DocumentStringRule {

    abstract fun isViolated(input: String): Boolean

    data object Empty : DocumentStringRule() {

        override fun isViolated(input: String): Boolean =
                input.isEmpty()

    }

    data object HasSpecialSymbols : DocumentStringRule() {

        override fun isViolated(input: String): Boolean =
                with(InputValidator) { input.containsSpecialChar() }

    }

    data class MaxLengthExceeded(
            val maxLength: Int,
    ) : DocumentStringRule() {

        /**
         * A string exactly maxLength long passes; only a longer one is violated.
         */
        override fun isViolated(input: String): Boolean =
                input.length > maxLength

    }

    data class OnlyLatinAllowed(
            private val documentType: DocumentType,
            private val originCountry: CountryCode?,
    ) : DocumentStringRule() {

        /**
         * A null origin counts as not Ukraine, so a PASSPORT with no origin and input that fails
         * isAllLatinWithDash is violated.
         */
        override fun isViolated(input: String): Boolean =
                documentType.let { it !in Companion.allowedTypes }
                        && (originCountry == null || !originCountry.isUkraine)
                        && !InputValidator.isAllLatinWithDash(input)

    }

    data class OnlyCyrillicAllowed(
            val documentType: DocumentType,
    ) : DocumentStringRule() {

        override fun isViolated(input: String): Boolean =
                documentType in Companion.allowedTypes
                        && !InputValidator.isAllCyrillic(input)

    }

    data object HasInvalidCharacters : DocumentStringRule() {

        override fun isViolated(input: String): Boolean =
                !isValidText(input)

    }

    data object InvalidHyphenFormat : DocumentStringRule() {

        /**
         * An empty string has no first or last char, so it passes here and is left to Empty.
         */
        override fun isViolated(input: String): Boolean =
                input.firstOrNull() == '-' || input.lastOrNull() == '-'

    }

    private companion object {
        // Документы, данные которых заполняются только кириллицей.
        val allowedTypes =
                arrayOf(DocumentType.PASSPORT_RU_DOMESTIC, DocumentType.BIRTH_CERTIFICATE_RU)
    }

}
