/*
 * Adds EmptyCountryOfOrigin when the document has no country of origin; otherwise it returns an
 * empty set.
 */
package document.validation

import document.model.ApplicationDocument

class CountryOfOriginValidator : FieldValidator<CountryOfOriginError> {
    override fun invoke(document: ApplicationDocument): Set<CountryOfOriginError> = buildSet {
        if (document.countryOfOrigin == null) {
            add(CountryOfOriginError.EmptyCountryOfOrigin)
        }
    }
}
