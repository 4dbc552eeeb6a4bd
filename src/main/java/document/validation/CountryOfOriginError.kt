/*
 * Holds the single error for the country of origin field, reported as FieldName.CountryOfOrigin.
 */
package document.validation

sealed class CountryOfOriginError : FieldError {
    private val documentField = FieldName.CountryOfOrigin

    data object EmptyCountryOfOrigin : CountryOfOriginError()

    override val field: FieldName get() {
        return documentField
    }
}
