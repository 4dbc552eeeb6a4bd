/*
 * Holds whether a filter is active and its count of filter changes.
 */
package app.search.ui

public data class FilterItemUiState(
    public val isActive: Boolean,
    public val filterChangesCount: Int
)
