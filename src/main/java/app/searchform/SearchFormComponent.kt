/*
 * Declares what a built search-form component hands out: a SearchQueryUseCase and a
 * SearchFormStore.
 */
package app.searchform

import search3.SearchQueryUseCase
import search.form.SearchFormStore

interface SearchFormComponent {

    fun getSearchFormDependencies(): SearchQueryUseCase

    fun getDocumentsFeature(): SearchFormStore
}
