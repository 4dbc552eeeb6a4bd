/*
 * Enumerates how a document number can fail: empty, a format mismatch for each Russian document
 * type, or the hyphen, character and length rules for a regular passport. Every object reports
 * FieldName.DocumentNumber as its field.
 */
package document.validation

sealed class DocumentNumberError : FieldError {
    private val documentField = FieldName.DocumentNumber

    data object EmptyDocumentNumber : DocumentNumberError()

    data object HasSpecialSymbols : DocumentNumberError()

    data object InvalidBirthdayCertificateFormat : DocumentNumberError()

    data object InvalidPassportRuFormat : DocumentNumberError()

    data object InvalidPassportRuInternationalFormat : DocumentNumberError()

    data object InvalidHyphenFormat : DocumentNumberError()

    data object PassportLengthLessThenMin : DocumentNumberError()

    data object PassportLengthMoreThenMax : DocumentNumberError()

    data object PassprotHasFewLatinLetters : DocumentNumberError()

    override val field: FieldName get() {
        return documentField
    }
}
