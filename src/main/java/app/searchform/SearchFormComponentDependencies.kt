/*
 * Lists what a search-form component is built from: form state, a preference store and a
 * DateMapper.
 */
package app.searchform

import app.core.PreferenceStore
import app.search.filters.DateMapper

interface SearchFormComponentDependencies {

    val searchFormState: SearchFormState
    val preferences: PreferenceStore
    val coerceSearchQueryAtLeastUseCase: DateMapper
}
