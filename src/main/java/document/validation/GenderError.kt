package document.validation

/**
 * Errors specific to Gender field validation
 */
sealed class GenderError : FieldError {
    /**
     * Fixed to Gender so the single Missing case needs no override.
     */
    override val field: FieldName = FieldName.Gender
    
    object Missing : GenderError()
}
