/*
 * Lists the errors FirstNameValidator reports, all tagged FieldName.FirstName; cases without data
 * are singletons, and the others carry the length limit or document type.
 */
package document.validation

import app.traveller.DocumentType

/**
 * Errors specific to FirstName field validation
 */
sealed class FirstNameError : FieldError {
    override val field: FieldName = FieldName.FirstName
    
    object Empty : FirstNameError()
    object Restricted : FirstNameError()
    object InvalidCharacters : FirstNameError()
    object EdgeHyphen : FirstNameError()
    class TooLong(val maxLength: Int) : FirstNameError()
    class TypeBased(val type: DocumentType) : FirstNameError()
    /**
     * FirstNameValidator fills label with the document number.
     */
    class TypeAndValue(val type: DocumentType, val label: String?) : FirstNameError()
}
