package app.model

import booking.search.ResultSummary
import booking.search.SearchExtras
import booking.search.SearchVariant

/**
 * Members of SearchExtras not declared here are delegated to extras.
 */
data class SearchResultImpl(
    override val variants: List<SearchVariant>,
    override val extras: SearchExtras,
    private val advertisements: List<String>,
) : ResultSummary, SearchExtras by extras {

    /**
     * Notes are exactly the advertisement strings, in their given order.
     */
    override val notes: List<String>
        get() = advertisements
}
