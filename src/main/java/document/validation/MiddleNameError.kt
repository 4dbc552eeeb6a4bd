package document.validation

import app.traveller.DocumentType

/**
 * Errors specific to MiddleName field validation
 */
sealed class MiddleNameError : FieldError {
    /**
     * Set once here so every subtype reports FieldName.MiddleName. MiddleNameValidator fills the
     * label of TypeAndValue with the document number.
     */
    override val field: FieldName = FieldName.MiddleName
    
    object Restricted : MiddleNameError()
    object InvalidCharacters : MiddleNameError()
    object EdgeHyphen : MiddleNameError()
    class TooLong(val maxLength: Int) : MiddleNameError()
    class TypeBased(val type: DocumentType) : MiddleNameError()
    class TypeAndValue(val type: DocumentType, val label: String?) : MiddleNameError()
    
    // Reported when the document declares a middle name but it is empty
    object Empty : MiddleNameError()
}
