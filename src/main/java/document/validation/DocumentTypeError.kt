/*
 * Lists the document type errors: a type that doesn't suit the country, an input missing for the
 * check, or a type ruled out by age. Each reports FieldName.DocumentType.
 */
package document.validation

sealed class DocumentTypeError : FieldError {
    private val documentField = FieldName.DocumentType

    data object IncorrectDocumentType : DocumentTypeError()

    data object CountryOfOriginNotSelected : DocumentTypeError()

    data object BirthdayNotSelected : DocumentTypeError()

    data object NotAllowedBirthCertificate : DocumentTypeError()

    data object NotAllowedPassportRuDomestic : DocumentTypeError()

    data object NotAllowedPassportRuAndBirthCert : DocumentTypeError()

    override val field: FieldName get() {
        return documentField
    }
}
