package document.validation

/**
 * Base interface for all field validation errors.
 * 
 * Each implementation represents a specific validation error for a document field.
 * All errors must specify which field they relate to.
 * 
 * Example usage:
 * ```
 * sealed class FirstNameError : FieldError {
 *     object Empty : FirstNameError() {
 *         override val field = FieldName.FirstName
 *     }
 * }
 * ```
 * 
 */
interface FieldError {
    /**
     * The field name this error relates to.
     */
    val field: FieldName
}
