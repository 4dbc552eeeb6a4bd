/*
 * Renders a centred headline and subtitle stacked in a column with 20dp horizontal padding, both
 * resolved from string resources and drawn in the theme primary text colour. The withAppName flag
 * chooses how the title resource is resolved, and a text-spacing gap separates the two lines.
 */
package app.onboarding.components2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import app.theme.TextStyles
import theme.AppTheme

@Composable
fun BottomTextsContent(
    appName: String,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    modifier: Modifier = Modifier,
    withAppName: Boolean = false,
) {
    // When withAppName is true the title is resolved as a format string with appName as its
    // argument, so that resource needs a placeholder; when false, appName is ignored entirely.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Title
        Text(
            text = if (withAppName) stringResource(titleRes, appName) else stringResource(titleRes),
            color = AppTheme.colors.primaryText,
            style = TextStyles.mobileHeadlineH1Default(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(Spacing.textSpacing))

        // The subtitle is always resolved without format arguments, so appName never reaches it
        // even when withAppName is set.
        Text(
            text = stringResource(subtitleRes),
            color = AppTheme.colors.primaryText,
            style = TextStyles.mobileTextLargeNormal(),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
        )
    }
}
