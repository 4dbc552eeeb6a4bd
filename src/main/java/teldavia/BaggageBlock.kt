/*
 * Renders a column with one full-width checkbox per baggage parameter and reports each toggle to
 * the caller through onElementChange. Checking passes the parameter's filter id, category and
 * name, while unchecking passes the same id and category with null as the text. The caller can
 * read null as "deselected" and a non-null name as the chip label to show.
 */
package teldavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.core.text.Text
import app.designsystem.button.CheckboxMedium
import app.filter2.BaggageParam
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.theme.Spacing
import text.asComposableText

@Composable
internal fun BaggageBlock(
    baggage: List<BaggageParam>,
    onElementChange: (FilterId, FilterCategoryType, Text?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column {
        baggage.forEach {
            // Keyed on isSelected, so a new value from the parent recreates this state with that
            // value instead of keeping the old one.
            val state = remember(it.isSelected) {
                mutableStateOf(it.isSelected)
            }

            // The caller's modifier goes on every checkbox, not on the Column.
            CheckboxMedium(
                modifier = modifier
                    .padding(start = Spacing.medium, top = Spacing.medium, end = Spacing.medium)
                    .fillMaxWidth(),
                text = it.name.asComposableText(),
                checked = state,
                onCheckedChange = { checked ->
                    if (checked) {
                        onElementChange(it.filterId, it.categoryType, it.name)
                    } else {
                        onElementChange(it.filterId, it.categoryType, null)
                    }
                },
            )
        }
    }
}
