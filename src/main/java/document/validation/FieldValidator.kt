package document.validation

import document.model.ApplicationDocument

/**
 * Validator function that performs validation on an ApplicationDocument and returns
 * a set of errors specific to the validated field(s).
 * 
 * Each validator is responsible for validating a specific document field and returning
 * a set of field-specific errors that implement FieldError.
 * 
 * Example:
 * ```
 * class FirstNameValidator : FieldValidator<FirstNameError> {
 *     override fun invoke(document: ApplicationDocument): Set<FirstNameError> {
 *         val errors = mutableSetOf<FirstNameError>()
 *         if (document.firstName.isEmpty()) {
 *             errors.add(FirstNameError.Empty)
 *         }
 *         return errors
 *     }
 * }
 * ```
 * 
 */
interface FieldValidator<out T : FieldError> : (ApplicationDocument) -> Set<T>
