package app.onboarding.custom

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.KpbThemeAccess
import app.onboarding.R
import app.onboarding.components.BottomButtonsContent
import app.theme.Spacing
import app.theme.TextStyles

/** The notification screen's buttons: allow, and "not now" above it. */
@Composable
fun CustomReasonButtons(onRequestClick: () -> Unit, onNotNowClick: () -> Unit) =
    BottomButtonsContent(textRes = R.string.onboarding_custom_button, onBottomClick = onRequestClick, onNotNowClick = onNotNowClick)

/** The line under the notification screen's artwork; nothing when no text is given. */
@Composable
fun CustomReasonText(@StringRes textRes: Int?) {
    textRes?.let {
        Text(text = stringResource(it), modifier = Modifier.padding(horizontal = Spacing.medium), color = KpbThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumNormal())
    }
}
