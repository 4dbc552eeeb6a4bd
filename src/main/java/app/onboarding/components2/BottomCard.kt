/*
 * Wraps the onboarding title and subtitle block in a full-width card with only the top corners
 * rounded, coloured from the theme card background. BottomCard places BottomTextsContent between a
 * content-padding spacer above and a section spacer below, passing its text arguments straight
 * through unchanged.
 */
package app.onboarding.components2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Spacing
import theme.AppTheme

@Composable
fun BottomCard(
    appName: String,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    modifier: Modifier = Modifier,
    withAppName: Boolean = false,
) {
    // The card always fills the width with a fresh Modifier; the caller's modifier is applied to
    // the inner Column instead.
    Card(
        modifier = Modifier
            .fillMaxWidth(),
        shape = RoundedCornerShape(
            topStart = Spacing.cornerRadius,
            topEnd = Spacing.cornerRadius,
        ),
        colors = androidx.compose.material3.CardDefaults.cardColors(
            containerColor = AppTheme.colors.cardBackground,
        ),
    ) {
        Column(
            modifier = modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(Spacing.contentPadding))

            // The caller's modifier is handed on here as well, so any padding or size it carries
            // is applied again inside the column.
            BottomTextsContent(
                appName = appName,
                titleRes = titleRes,
                subtitleRes = subtitleRes,
                modifier = modifier,
                withAppName = withAppName,
            )

            Spacer(modifier = Modifier.height(Spacing.sectionSpacing))
        }
    }
}
