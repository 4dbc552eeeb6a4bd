/*
 * Shows a full-width image and a title. For the combined rail-and-air case, it also shows a tag
 * label that opens an info bottom sheet. The expanded flag is kept locally with
 * `rememberSaveable`, so the sheet's open state survives recreation of the screen. Tapping the
 * label toggles the flag, and dismissing the sheet clears it. Nothing is reported back to the
 * caller.
 */
package elmemex

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.Spacing
import app.theme.TextStyles
import resources.R
import theme.AppTheme

@Composable
fun MealHeader(
    isSmartSplitAviaRailway: Boolean,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // The null content description marks the image as decorative, so accessibility services
        // skip it.
        Image(
            painter = painterResource(R.drawable.meal_header_image),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth
        )

        Text(
            text = stringResource(R.string.meal_header_title),
            modifier = Modifier.padding(top = Spacing.contentPadding),
            color = AppTheme.colors.textPrimary,
            style = TextStyles.mobileHeadlineH4Default()
        )

        // Starts as false, so the sheet is closed on first display.
        var isExpanded by rememberSaveable { mutableStateOf(false) }

        // Only the label is gated by the flag; if `isExpanded` is already true, the sheet below
        // still shows even when the label is hidden.
        if (isSmartSplitAviaRailway) {
            TagLabel(onClick = {
                isExpanded = !isExpanded
            })
        }

        if (isExpanded) {
            // Dismissal always sets the flag to false, rather than toggling it, so the sheet
            // cannot reopen itself.
            TagLabelInfoBottomSheet(onDismissRequest = { isExpanded = false })
        }
    }
}
