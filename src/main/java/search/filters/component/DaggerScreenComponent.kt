/*
 * Builds the filters screens' objects by hand from one ScreenDependencies, wrapped in a private
 * Component by the factory's Builder. The two view model properties are getters, so every read
 * constructs a new view model with a new SearchPresenter. inject and attach only set fields on the
 * fragments.
 */
package search.filters.component

import app.filter2.SearchFilterViewModel
import app.resources5.SearchPresenter
import app.search.transport.TransportTypeResolver
import search.filters.FiltersViewModel
import search.filters.SearchFiltersFragment
import search.filters.TripFilterFragment
import search.filters.TripFiltersViewModel

/**
 * ScreenComponent as Dagger would generate it (the build runs no annotation processing): the
 * filters screens' view models built from ScreenDependencies, a new one on every request.
 */
internal object DaggerScreenComponent {

    fun factory(): ScreenComponent.Builder = object : ScreenComponent.Builder {
        override fun build(deps: ScreenDependencies): ScreenComponent = Component(deps)
    }

    private class Component(private val deps: ScreenDependencies) : ScreenComponent {

        /**
         * Returns a fresh SearchPresenter on each call, so the two view models never share one.
         */
        private fun analyticsAggregator() = SearchPresenter(deps.searchViewModel, deps.boosterCallback)

        /**
         * A computed getter, not a cached value: reading it twice gives two instances, so a caller
         * has to keep the one it got.
         */
        override val searchFilterViewModel: SearchFilterViewModel
            get() = SearchFilterViewModel(
                deps.searchRouter, analyticsAggregator(), deps.appConfiguration2, deps.searchViewModel, deps.priceFormatter,
            )

        /**
         * Takes the same arguments as searchFilterViewModel plus a new TransportTypeResolver.
         */
        override val filtersViewModel: FiltersViewModel
            get() = FiltersViewModel(
                deps.searchRouter, analyticsAggregator(), deps.appConfiguration2, deps.searchViewModel, deps.priceFormatter,
                TransportTypeResolver(),
            )

        override fun inject(fragment: SearchFiltersFragment) {
            // Sets only the configuration repository on this fragment.
            fragment.appConfigurationRepo = deps.appConfiguration2
        }

        override fun attach(fragment: TripFilterFragment) {
            // The fragment gets a factory instead of a view model, because the trip index comes
            // from whoever calls create. Each call builds a new view model with its own resolver.
            fragment.viewModelFactory = object : TripFiltersViewModel.Factory {
                override fun create(tripIndex: Int) =
                    TripFiltersViewModel(tripIndex, deps.searchViewModel, TransportTypeResolver())
            }
        }
    }
}
