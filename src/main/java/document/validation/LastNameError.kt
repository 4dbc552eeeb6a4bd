/*
 * Lists the errors LastNameValidator reports, all tagged FieldName.LastName; cases without data
 * are singletons, and the others carry the length limit or document type.
 */
package document.validation

import app.traveller.DocumentType

/**
 * Errors specific to LastName field validation
 */
sealed class LastNameError : FieldError {
    override val field: FieldName = FieldName.LastName
    
    object Empty : LastNameError()
    object Restricted : LastNameError()
    object InvalidCharacters : LastNameError()
    object EdgeHyphen : LastNameError()
    class TooLong(val maxLength: Int) : LastNameError()
    class TypeBased(val type: DocumentType) : LastNameError()
    /**
     * LastNameValidator fills label with the document number.
     */
    class TypeAndValue(val type: DocumentType, val label: String?) : LastNameError()
}
