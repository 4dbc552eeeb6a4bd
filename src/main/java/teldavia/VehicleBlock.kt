/*
 * Renders a column of selection controls, one per VehicleParam, and forwards changes to
 * onElementChange. Items flagged isNew use NewElementCheckbox, which receives the callback
 * unchanged. The rest use CheckboxMedium, whose callback passes the name when checked and null
 * when unchecked. Both branches share a state seeded from isSelected.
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
import app.filter2.VehicleParam
import text.asComposableText
import app.theme.Spacing
import uitext.Text

@Composable
internal fun VehicleBlock(
    vehicle: List<VehicleParam>,
    onElementChange: (FilterId?, FilterCategoryType, Text?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The lambda parameter shadows the list parameter, so vehicle here means a single item.
        vehicle.forEach { vehicle ->
            val isSelectedState = remember(key1 = vehicle.isSelected) {
                // Rebuilt from isSelected whenever that flag changes between compositions;
                // otherwise it is kept across recompositions.
                mutableStateOf(vehicle.isSelected)
            }
            // The isNew branch pads only horizontally by itemGap and does not fill the width. The
            // other branch uses itemInset on three sides plus a bottom itemGap.
            if (vehicle.isNew) {
                // The callback is passed without wrapping, so the name argument here depends on
                // NewElementCheckbox rather than on the checked test below.
                NewElementCheckbox(
                    name = vehicle.name,
                    filterId = vehicle.filterId,
                    onChange = onElementChange,
                    categoryType = vehicle.categoryType,
                    modifier = Modifier.padding(horizontal = Spacing.itemGap()),
                    isSelectedState = isSelectedState,
                    isEnabled = vehicle.isEnabled,
                )
            } else {
                CheckboxMedium(
                    text = vehicle.name.asComposableText(),
                    modifier = Modifier
                        .padding(
                            start = Spacing.itemInset(),
                            top = Spacing.itemInset(),
                            end = Spacing.itemInset(),
                            bottom = Spacing.itemGap(),
                        )
                        .fillMaxWidth(),
                    checkedState = isSelectedState,
                    isEnabled = vehicle.isEnabled,
                    onCheckedChange = { isChecked ->
                        // The name is passed only while the checkbox is checked
                        onElementChange(
                            vehicle.filterId,
                            vehicle.categoryType,
                            if (isChecked) vehicle.name else null,
                        )
                    },
                )
            }
        }
    }
}
