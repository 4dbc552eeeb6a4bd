/*
 * Sealed set of search actions, so a when over them can be exhaustive. The objects carry nothing,
 * and two classes carry a group id or a sort variant.
 */
package app.search.intent

import app.search.filter.Sorting

sealed interface SearchIntent {
    data object OnFiltersClick : SearchIntent
    data object OnClearFiltersClick : SearchIntent
    data object OnSearchLineClick : SearchIntent
    data object OnSearchBarAnimationFinished : SearchIntent
    data object OnBraraRiaClick : SearchIntent
    data object OnBraraRiaItemClick : SearchIntent
    data object OnCancelBraraRiaClick : SearchIntent
    data class OnSearchVariantItemClick(val groupId: String) : SearchIntent
    data class OnSortSelected(val variant: Sorting.SortVariant) : SearchIntent
}
