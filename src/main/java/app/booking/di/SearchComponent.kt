/*
 * Exposes the search feature's date mapping, filter store, filter feature, view model and date
 * formatter, and is built through its nested Builder.
 */
package app.booking.di

import app.search.di.SearchDependencies
import app.search.filters.DateFormatter
import app.search.filters.DateMapper
import app.search.filters.FiltersStore
import app.search.filters.SearchViewModel
import app.ticket.check.FilterFeature

/** The flight search component, built by BridgeFactory from the search's dependencies. */
interface SearchComponent {
    fun getSearchConfig(): DateMapper
    fun getSearchParams(): FiltersStore
    fun getFilterFeature(): FilterFeature
    fun getSearchSession(): SearchViewModel
    fun getSearchState(): DateFormatter

    interface Builder {
        /**
         * Takes all of its dependencies in one SearchDependencies object and returns the finished
         * component.
         */
        fun build(searchDependencies: SearchDependencies): SearchComponent
    }
}
