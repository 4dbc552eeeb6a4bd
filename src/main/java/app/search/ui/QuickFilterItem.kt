/*
 * Quick filter row in the results list, with direct availability and selection, a baggage flag and
 * optional filter state.
 */
package app.search.ui

data class QuickFilterItem(
    val isDirectAvailable: Boolean,
    val isDirectSelected: Boolean,
    val isBaggageIncluded: Boolean,
    val filterState: FilterItemUiState?
) : SearchResultItem {

    override fun toString(): String {
        return "QuickFilterItem(isDirectAvailable=$isDirectAvailable, isDirectSelected=$isDirectSelected, isBaggageIncluded=$isBaggageIncluded, filterState=$filterState)"
    }
}
