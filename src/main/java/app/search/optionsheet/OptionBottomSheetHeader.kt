/*
 * Draws the option sheet's title row, with a headline on the left and a small clear-filters text
 * button on the right, on the surface color.
 */
package app.search.optionsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.designsystem.AppTheme
import app.designsystem.button.ButtonDefaultTextSmall as TextSmallButton
import app.search.R
import app.theme.Spacing
import app.theme.TextStyles
import androidx.compose.material3.Text

@Composable
fun OptionBottomSheetHeader(
    title: String,
    onClearFilters: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the title and the button to opposite ends. The start padding is wider
    // than the end padding.
    Row(
        modifier
            .fillMaxWidth()
            .background(color = AppTheme.colors.surface)
            .padding(
                start = Spacing.padding24,
                end = Spacing.padding8
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(0.7f),
            style = TextStyles.mobileHeadlineH1Default(),
            color = AppTheme.colors.textPrimary
        )

        TextSmallButton(
            text = buildAnnotatedString {
                append(stringResource(R.string.clear_filters))
            },
            onClick = onClearFilters
        )
    }
}
