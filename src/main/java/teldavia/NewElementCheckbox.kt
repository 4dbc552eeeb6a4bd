/*
 * Draws a rounded, surface-coloured row with a checkbox label on the left and, on the right, an
 * accent-tinted fire icon with a localized new tag. When enabled, the whole row is the toggle
 * target. A tap reports the filter id and category with the label text when checking, or with null
 * when unchecking. The inner checkbox has no handler of its own and only shows the checked state
 * that is passed in. The row's toggle never writes checked, so the caller has to update it for the
 * box to change.
 */
package teldavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.core.text.Text
import app.designsystem.button.checkboxMedium
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.resources5.Strings
import androidx.compose.ui.res.stringResource
import app.theme.Spacing
import app.theme.TextStyles
import app.designsystem.AppThemeAccess
import icons.SeatIcons
import app.icons.FireFilled16
import text.asComposableText
import androidx.compose.material.Text as ComposeText

@Composable
internal fun NewElementCheckbox(
    text: Text,
    id: FilterId,
    categoryType: FilterCategoryType,
    onElementChange: (FilterId, FilterCategoryType, Text?) -> Unit,
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean> = mutableStateOf(false),
    enabled: Boolean = true,
) {
    // The background comes before padding, so the colour also fills the padded area around the
    // content.
    Row(
        modifier = modifier
            .background(
                AppThemeAccess.colors.surface,
                RoundedCornerShape(Spacing.small),
            )
            .fillMaxWidth()
            .padding(Spacing.small)
            .then(
                if (enabled) {
                    // When disabled, a plain Modifier is chained instead, so the row neither
                    // reacts to taps nor exposes a checkbox role to accessibility.
                    Modifier.toggleable(
                        value = checked.value,
                        onValueChange = {
                            if (it) {
                                onElementChange(id, categoryType, text)
                            } else {
                                onElementChange(id, categoryType, null)
                            }
                        },
                        role = Role.Checkbox,
                    )
                } else {
                    Modifier
                },
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // onCheckedChange is null because the row's toggleable handles taps. fillMaxWidth(.5f)
        // limits the label to half the row width, which leaves room for the tag.
        checkboxMedium(
            text = text.asComposableText(),
            checked = checked,
            enabled = enabled,
            onCheckedChange = null,
            modifier = Modifier
                .fillMaxWidth(.5f),
        )
        Row(
            modifier = Modifier,
        ) {
            Icon(
                imageVector = SeatIcons.FireFilled16,
                tint = AppThemeAccess.colors.accent,
                contentDescription = null,
            )
            ComposeText(
                modifier = Modifier.padding(horizontal = Spacing.small),
                text = stringResource(Strings.new_element_tag),
                color = AppThemeAccess.colors.accent,
                style = TextStyles.componentsMobileTagLabelMediumDefault(),
            )
        }
    }
}
