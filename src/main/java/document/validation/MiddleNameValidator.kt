package document.validation

import app.core.InputValidator
import document.checks.DocumentChecks
import document.model.ApplicationDocument

/**
 * Validator for MiddleName field.
 * 
 * Validates middle name according to business rules:
 * - Cannot be empty when the document declares a middle name
 * - Cannot contain restricted characters
 * - Cannot contain invalid special characters
 * - Cannot start or end with hyphen
 * - Must not exceed maximum length
 * - Must match document type requirements
 */
class MiddleNameValidator : FieldValidator<MiddleNameError> {
    
    override fun invoke(document: ApplicationDocument): Set<MiddleNameError> {
        val errors = mutableSetOf<MiddleNameError>()
        
        // Only one error is reported, since the first matching branch wins. When hasMiddleName is
        // false, an empty middle name is not reported as Empty and is accepted without the later
        // checks.
        val error = when {
            // Declared but empty
            document.hasMiddleName && document.middleName.isEmpty() -> MiddleNameError.Empty
            // Not declared and empty
            document.middleName.isEmpty() -> null
            // A non-empty middle name is validated even when hasMiddleName is false.
            with(InputValidator) { document.middleName.containsSpecialChar() } -> MiddleNameError.InvalidCharacters
            document.middleName.firstOrNull() == '-' ||
            document.middleName.lastOrNull() == '-' -> MiddleNameError.EdgeHyphen
            document.middleName.length > MAX_MIDDLE_NAME_LENGTH -> MiddleNameError.TooLong(MAX_MIDDLE_NAME_LENGTH)
            else -> validateField(document.middleName, document)
        }
        
        error?.let { errors.add(it) }
        
        return errors.toSet()
    }
    
    /**
     * Validate against document type.
     */
    private fun validateField(field: String, document: ApplicationDocument): MiddleNameError? = when {
        // Russian documents are checked first and need an all-Cyrillic name. Other
        // non-international documents need Latin letters with dashes. International documents pass
        // if the name has any Latin or Cyrillic letter.
        DocumentChecks.isRussianDocument(document) ->
            if (!InputValidator.isAllCyrillic(field)) MiddleNameError.TypeBased(document.documentType) else null
        !DocumentChecks.isInternationalDocument(document) ->
            if (!InputValidator.isAllLatinWithDash(field)) {
                MiddleNameError.TypeAndValue(document.documentType, document.documentNumber)
            } else {
                null
            }
        !InputValidator.hasLatinOrCyrillic(field) ->
            MiddleNameError.Restricted
        else -> null
    }
    
    companion object {
        /**
         * The limit is inclusive: 20 characters pass and 21 give TooLong(20).
         */
        private const val MAX_MIDDLE_NAME_LENGTH = 20
    }
}
