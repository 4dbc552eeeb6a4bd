package deps

import search.ConfiguredSearchParams
import search.SearchConfig
import search.SearchSession
import app.search.filters.SearchViewModel
import app.ticket.check.FilterFeature as FilterVisibilitySource

/**
 * The empty companion allows declaring extension functions on SearchDependencies.Companion.
 */
interface SearchDependencies {

    val searchConfig: SearchConfig

    val searchParams: ConfiguredSearchParams

    val filterFeature: FilterVisibilitySource

    val searchSession: SearchSession

    val searchState: SearchViewModel

    companion object
}
