/*
 * Outcome of a validation, either no error or exactly one ValidationErrorType, each resolving to a
 * message resource id.
 */
package validation

import app.resources.StringResourceIds

sealed interface ValidationResult {
    object NoError : ValidationResult
    class ErrorResult(val error: ValidationErrorType) : ValidationResult

    fun getMessageRes(): Int {
        return when (this) {
            NoError -> StringResourceIds.noErrorMessage
            is ErrorResult -> error.getMessageRes()
        }
    }
}
