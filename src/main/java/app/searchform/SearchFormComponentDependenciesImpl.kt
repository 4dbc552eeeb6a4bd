/*
 * Passes the preference store and DateMapper straight through and builds the form state once, at
 * construction, from the OptionsProvider.
 */
package app.searchform

import app.core.PreferenceStore
import app.params.OptionsProvider
import app.search.filters.DateMapper

class SearchFormComponentDependenciesImpl(
    private val getSearchFormUseCase: OptionsProvider,
    override val preferences: PreferenceStore,
    override val coerceSearchQueryAtLeastUseCase: DateMapper,
) : SearchFormComponentDependencies {

    /**
     * The provider is read here, during construction, so it must be ready before this object is
     * created.
     */
    override val searchFormState: SearchFormState = SearchFormStateImpl(
        getSearchFormUseCase
    )
}
