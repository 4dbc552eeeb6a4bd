/*
 * Search result whose variant and note getters each return a fresh mutable copy, so edits by
 * callers leave the stored lists unchanged; extras' members are delegated.
 */
package app.model

import booking.search.ResultSummary
import booking.search.SearchExtras
import booking.search.SearchVariant

data class SearchResultImpl(
    private val variants: List<SearchVariant>,
    override val extras: SearchExtras,
    private val advertisements: List<String>,
) : ResultSummary, SearchExtras by extras {

    override fun getVariants(): MutableList<SearchVariant> = variants.toMutableList()

    override val notes: MutableList<String>
        get() = advertisements.toMutableList()
}
