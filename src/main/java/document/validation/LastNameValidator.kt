package document.validation

import app.core.InputValidator
import document.checks.DocumentChecks
import document.model.ApplicationDocument

/**
 * Validator for LastName field.
 * 
 * Validates last name according to business rules:
 * - Cannot be empty
 * - Cannot contain restricted characters
 * - Cannot contain invalid special characters
 * - Cannot start or end with hyphen
 * - Must not exceed maximum length
 * - Must match document type requirements
 */
class LastNameValidator : FieldValidator<LastNameError> {
    
    override fun invoke(document: ApplicationDocument): Set<LastNameError> {
        val errors = mutableSetOf<LastNameError>()
        
        // The first matching branch wins, so at most one error is reported. A 45-character name
        // ending in a hyphen gets EdgeHyphen only, never TooLong, and the type check is skipped.
        val error = when {
            // Empty check
            document.lastName.isEmpty() -> LastNameError.Empty
            // Invalid characters
            with(InputValidator) { document.lastName.containsSpecialChar() } -> LastNameError.InvalidCharacters
            // Hyphen position
            document.lastName.firstOrNull() == '-' ||
            document.lastName.lastOrNull() == '-' -> LastNameError.EdgeHyphen
            // Length check
            document.lastName.length > MAX_LAST_NAME_LENGTH -> LastNameError.TooLong(MAX_LAST_NAME_LENGTH)
            // Type-specific check
            else -> validateField(document.lastName, document)
        }
        
        error?.let { errors.add(it) }
        
        // The result is empty when the name passes and never holds more than one error.
        return errors.toSet()
    }
    
    /**
     * Validate against document type.
     */
    private fun validateField(field: String, document: ApplicationDocument): LastNameError? = when {
        // Russian documents are checked first and need an all-Cyrillic name. Other
        // non-international documents need Latin letters with dashes. International documents pass
        // if the name has any Latin or Cyrillic letter.
        DocumentChecks.isRussianDocument(document) ->
            if (!InputValidator.isAllCyrillic(field)) LastNameError.TypeBased(document.documentType) else null
        !DocumentChecks.isInternationalDocument(document) ->
            if (!InputValidator.isAllLatinWithDash(field)) {
                LastNameError.TypeAndValue(document.documentType, document.documentNumber)
            } else {
                null
            }
        !InputValidator.hasLatinOrCyrillic(field) ->
            LastNameError.Restricted
        else -> null
    }
    
    companion object {
        /**
         * This is twice the first and middle name limit. 40 characters pass and 41 give
         * TooLong(40).
         */
        private const val MAX_LAST_NAME_LENGTH = 40
    }
}
