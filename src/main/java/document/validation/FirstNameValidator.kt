package document.validation

import app.core.InputValidator
import document.checks.DocumentChecks
import document.model.ApplicationDocument

/**
 * Validator for FirstName field.
 * 
 * Validates first name according to business rules:
 * - Cannot be empty
 * - Cannot contain restricted characters
 * - Cannot contain invalid special characters
 * - Cannot start or end with hyphen
 * - Must not exceed maximum length
 * - Must match document type requirements
 */
class FirstNameValidator : FieldValidator<FirstNameError> {
    
    override fun invoke(document: ApplicationDocument): Set<FirstNameError> {
        val errors = mutableSetOf<FirstNameError>()
        
        // The first matching branch wins, so at most one error is reported. A 25-character name
        // ending in a hyphen gets EdgeHyphen only, never TooLong, and later checks are skipped.
        val error = when {
            // Empty check
            document.firstName.isEmpty() -> FirstNameError.Empty
            // Invalid characters
            with(InputValidator) { document.firstName.containsSpecialChar() } -> FirstNameError.InvalidCharacters
            // Hyphen position
            document.firstName.firstOrNull() == '-' || 
            document.firstName.lastOrNull() == '-' -> FirstNameError.EdgeHyphen
            // Length check
            document.firstName.length > MAX_FIRST_NAME_LENGTH -> FirstNameError.TooLong(MAX_FIRST_NAME_LENGTH)
            // Type-specific check
            else -> validateField(document.firstName, document)
        }
        
        error?.let { errors.add(it) }
        
        // The result is empty when the name passes and never holds more than one error.
        return errors.toSet()
    }
    
    /**
     * Validate against document type.
     */
    private fun validateField(field: String, document: ApplicationDocument): FirstNameError? = when {
        // Russian documents are checked first and need an all-Cyrillic name. Other
        // non-international documents need Latin letters with dashes. International documents pass
        // if the name has any Latin or Cyrillic letter.
        DocumentChecks.isRussianDocument(document) ->
            if (!InputValidator.isAllCyrillic(field)) FirstNameError.TypeBased(document.documentType) else null
        !DocumentChecks.isInternationalDocument(document) ->
            if (!InputValidator.isAllLatinWithDash(field)) {
                // The document number is passed as the error label.
                FirstNameError.TypeAndValue(document.documentType, document.documentNumber)
            } else {
                null
            }
        !InputValidator.hasLatinOrCyrillic(field) ->
            FirstNameError.Restricted
        else -> null
    }
    
    companion object {
        /**
         * The limit is inclusive: 20 characters pass and 21 give TooLong(20).
         */
        private const val MAX_FIRST_NAME_LENGTH = 20
    }
}
