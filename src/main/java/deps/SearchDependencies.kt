/*
 * Lists the objects a search component must be given. Through the import aliases, searchSession
 * and searchState are both app.search.filters.SearchViewModel, so implementers supply two values
 * of the same type.
 */
package deps

import app.search.filters.FiltersStore as ConfiguredSearchParams
import app.search.filters.DateMapper as SearchConfig
import app.search.filters.SearchViewModel as SearchSession
import app.search.filters.SearchViewModel
import app.ticket.check.FilterFeature as FilterVisibilitySource

interface SearchDependencies {

    val searchConfig: SearchConfig

    val searchParams: ConfiguredSearchParams

    val filterFeature: FilterVisibilitySource

    val searchSession: SearchSession

    val searchState: SearchViewModel

    companion object
}
