package document.validation

/**
 * Only an absent country is reported, and it always points to CountryOfOrigin.
 */
sealed class CountryOfOriginError : FieldError {
    private val documentField = FieldName.CountryOfOrigin

    data object EmptyCountryOfOrigin : CountryOfOriginError()

    override fun getField(): FieldName {
        return documentField
    }
}
