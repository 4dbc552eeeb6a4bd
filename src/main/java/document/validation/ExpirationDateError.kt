/*
 * Holds the expiration date errors: empty, expired, and a separate expired case for the Russian
 * international passport. Each reports FieldName.ExpirationDate.
 */
package document.validation

sealed class ExpirationDateError : FieldError {
    private val documentField = FieldName.ExpirationDate

    data object EmptyExpirationDate : ExpirationDateError()

    data object ExpiredDocumentDate : ExpirationDateError()

    data object ExpiredPassportRuInternationalDate : ExpirationDateError()


    override val field: FieldName get() {
        return documentField
    }
}
