/*
 * Lays out an onboarding footer with a centered "not now" text button on top, a large gap, and
 * then a full-width primary button labelled from textRes. Each button only forwards its click to
 * the matching callback.
 */
package app.onboarding.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.KpbThemeAccess
import app.designsystem.button.ButtonDefaultPrimaryMedium
import app.designsystem.button.ButtonDefaultTextMedium
import app.onboarding.R
import app.theme.Spacing

@Composable
fun BottomButtonsContent(
    @StringRes textRes: Int,
    onBottomClick: () -> Unit,
    onNotNowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Column builds its own Modifier with the theme background, so the caller's modifier is
    // not applied to the container.
    Column(
        modifier = Modifier.background(color = KpbThemeAccess.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The caller's modifier is applied to each button separately, so any size or padding a
        // caller passes affects both buttons.
        ButtonDefaultTextMedium(
            text = AnnotatedString(stringResource(R.string.not_now)),
            onClick = onNotNowClick,
            modifier = modifier
                .wrapContentWidth(),
        )
        Spacer(modifier = Modifier.height(Spacing.large))
        // Horizontal medium padding keeps the full-width button from touching the container's
        // edges.
        ButtonDefaultPrimaryMedium(
            text = AnnotatedString(stringResource(textRes)),
            onClick = onBottomClick,
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = Spacing.medium),
        )
    }
}
