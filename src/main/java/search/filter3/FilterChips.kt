/*
 * Shows the active filters as a horizontally scrolling row: a reset chip first, then one input
 * chip per FilterPickerItem. Each chip sends its taps back to the caller. The chip body passes the
 * item's category positionIndex, the trailing cross passes the item's filterId and category type,
 * and the reset chip calls onFiltersResetClick. The row keeps no state, so what it shows changes
 * only with pickerItems.
 */
package search.filter3

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.InputChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.holder.SharedHolder
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.FilterPickerItem
import app.icons.CrossOutlined16
import app.resources5.Strings
import app.theme.Spacing
import text.asComposableText

/**
 * The chosen filters as a row of chips after a "clear filters" chip. Tapping a chip scrolls to its
 * category (the list's item at the category's positionIndex); its cross drops that filter.
 */
@Composable
fun FilterChips(
    pickerItems: List<FilterPickerItem>,
    onItemSelect: (Int) -> Unit,
    onPickerCloseClick: (FilterId, FilterCategoryType) -> Unit,
    onFiltersResetClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = Spacing.padding8),
        horizontalArrangement = Arrangement.spacedBy(Spacing.padding8),
    ) {
        // The reset chip is always the first item, even when pickerItems is empty.
        item { AssistChip(onClick = onFiltersResetClick, label = { Text(stringResource(Strings.clearFilters)) }) }
        // Every chip is drawn with selected set to true. The cross has its own clickable, separate
        // from the chip's onClick, and no content description.
        items(pickerItems) { item ->
            InputChip(
                selected = true,
                onClick = { onItemSelect(item.categoryType.positionIndex) },
                label = { Text(item.text.asComposableText()) },
                trailingIcon = {
                    Icon(
                        SharedHolder.CrossOutlined16,
                        contentDescription = null,
                        modifier = Modifier.clickable { onPickerCloseClick(item.filterId, item.categoryType) },
                    )
                },
            )
        }
    }
}
