/*
 * Describes one filter picker tag, which is enabled unless stated otherwise.
 */
package filters.ui

import app.filter2.FilterId

data class SearchResultPickerState(
    val filterId: FilterId,
    val name: String,
    val isSelected: Boolean,
    val isEnabled: Boolean = true,
)
