/*
 * Renders a top-aligned column with one CheckboxMedium per TransferParam and reports each toggle
 * through onElementChange. Each row keeps a remembered checked state seeded from isSelected. The
 * callback gets the item's filter id and category type, plus its name when checked or null when
 * unchecked, so the caller can tell selection from deselection.
 */
package teldavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import checkbox.CheckboxMedium
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.TransferParam
import text.asComposableText
import app.theme.Spacing
import uitext.Text

@Composable
internal fun TransferBlock(
    transfer: List<TransferParam>,
    onElementChange: (FilterId?, FilterCategoryType, Text?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lambda parameter shadows the list parameter of the same name, so inside the loop
        // transfer is one item.
        transfer.forEach { transfer ->
            val isSelectedState = remember(key1 = transfer.isSelected) {
                // Keyed on isSelected. When the parent sends a different value, the old state is
                // discarded and rebuilt from it; otherwise the same state object survives
                // recompositions.
                mutableStateOf(transfer.isSelected)
            }
            // Rows get no bottom padding, so spacing between rows comes only from each row's top
            // inset.
            CheckboxMedium(
                text = transfer.name.asComposableText(),
                modifier = Modifier
                    .padding(
                        start = Spacing.itemInset(),
                        top = Spacing.itemInset(),
                        end = Spacing.itemInset(),
                    )
                    .fillMaxWidth(),
                checkedState = isSelectedState,
                isEnabled = transfer.isEnabled,
                onCheckedChange = { isChecked ->
                    // The name is passed only while the checkbox is checked
                    onElementChange(
                        transfer.filterId,
                        transfer.categoryType,
                        if (isChecked) transfer.name else null,
                    )
                },
            )
        }
    }
}
