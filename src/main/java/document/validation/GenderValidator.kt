package document.validation

import document.model.ApplicationDocument

/**
 * Validator for Gender field.
 * 
 * Validates gender according to business rules:
 * - Cannot be null
 */
class GenderValidator : FieldValidator<GenderError> {
    
    override fun invoke(document: ApplicationDocument): Set<GenderError> {
        val errors = mutableSetOf<GenderError>()
        
        // Only presence is checked, so any non-null gender passes with an empty result.
        if (document.gender == null) {
            errors.add(GenderError.Missing)
        }
        
        return errors.toSet()
    }
}
