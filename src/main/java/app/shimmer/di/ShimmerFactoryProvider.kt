package app.shimmer.di

import app.search2.SearchPreferences
import app.search2.SearchQueryStorage
import app.searchform.SearchFormComponent
import search.form.SearchFormStoreImpl
import search3.SearchQueryUseCaseImpl

/**
 * ShimmerComponent's factory as Dagger would generate it (the build runs no annotation processing):
 * the search form's store over the query kept in the preferences, and the use case that sets it.
 */
internal object ShimmerFactoryProvider {

    fun provide() = ShimmerComponent.Factory { deps ->
        val storage = SearchQueryStorage(
            deps.searchFormState,
            deps.preferences,
            SearchPreferences(deps.searchFormState, deps.preferences),
        )
        val store = SearchFormStoreImpl(storage, storage, deps.searchFormState)
        object : SearchFormComponent {
            override fun getSearchFormDependencies() = SearchQueryUseCaseImpl(store, deps.coerceSearchQueryAtLeastUseCase)

            override fun getDocumentsFeature() = store
        }
    }
}
