/*
 * Draws a horizontal row of filter tag pickers, optionally led by a filters button that shows a
 * count. Each map entry pairs a picker description with the mutable boolean that TagPicker binds
 * as its value, and clicks reach the caller's callbacks as filter ids.
 */
package filters.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.designsystem.button.TagPicker
import app.filter2.FilterId
import app.theme.Spacing
import androidx.compose.runtime.MutableState as j1_2

@Composable
internal fun FilterPickers(
    pickerItems: Map<SearchResultPickerState, j1_2<Boolean>>,
    showFiltersButton: Boolean,
    isFiltersEnabled: Boolean,
    onPickerClick: (FilterId) -> Unit,
    onPickerCloseClick: (FilterId?) -> Unit,
    onFiltersClick: () -> Unit,
    modifier: Modifier = Modifier,
    filtersCount: Int = 0,
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (showFiltersButton) {
            FilterFloatingButton(
                modifier = Modifier.padding(end = Spacing.s),
                onFiltersClick = onFiltersClick,
                selected = isFiltersEnabled,
                count = filtersCount,
            )
        }
        // Pickers render in the map's iteration order. A selected picker stays enabled even when
        // isEnabled is false, and its main click closes it instead of opening it again, while the
        // secondary click always closes it.
        pickerItems.forEach { (picker, state) ->
            TagPicker(
                text = picker.name,
                enabled = picker.isSelected || picker.isEnabled,
                value = state,
                onClick = {
                    if (picker.isSelected) {
                        onPickerCloseClick(picker.filterId)
                    } else {
                        onPickerClick(picker.filterId)
                    }
                },
                onSecondaryClick = {
                    onPickerCloseClick(picker.filterId)
                },
            )
        }
    }
}
