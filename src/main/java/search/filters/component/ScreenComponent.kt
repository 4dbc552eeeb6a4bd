/*
 * Defines a Dagger component over ScreenDependencies that exposes the search filter and filters
 * view models. It injects SearchFiltersFragment and acts as a TripFilterFragment.Host.
 */
package search.filters.component

import app.filter2.SearchFilterViewModel
import dagger.Component
import search.filters.FiltersViewModel
import search.filters.SearchFiltersFragment
import search.filters.TripFilterFragment

@Component(
    dependencies = [ScreenDependencies::class]
)
interface ScreenComponent : TripFilterFragment.Host {

    val searchFilterViewModel: SearchFilterViewModel
    val filtersViewModel: FiltersViewModel

    @Component.Factory
    interface Builder {
        fun build(
            deps: ScreenDependencies,
        ): ScreenComponent
    }

    fun inject(fragment: SearchFiltersFragment)

    companion object {
        fun create(deps: ScreenDependencies): ScreenComponent {
            // Each call builds a new component instance from the given dependencies.
            return DaggerScreenComponent.factory()
                .build(deps = deps)
        }
    }
}
