/*
 * Shows the filter screen title as one full-width headline on the surface color, padded 8 at the
 * start, top and end but not at the bottom.
 */
package search.filter3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.AppTheme
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles

/**
 * Background comes before padding in the chain, so the surface color also fills the padded area
 * around the text.
 */
@Composable
fun FilterHeader(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(Strings.filterHeader),
        modifier = modifier
            .background(AppTheme.colors.surface)
            .fillMaxWidth()
            .padding(start = Spacing.padding8, top = Spacing.padding8, end = Spacing.padding8),
        color = AppTheme.colors.textPrimary,
        style = TextStyles.mobileHeadlineH1Default()
    )
}
