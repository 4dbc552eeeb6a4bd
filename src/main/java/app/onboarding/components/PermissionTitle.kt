package app.onboarding.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

/**
 * A permission screen's title; the second line is the screen's description, which the reasons
 * screens hand down as iconRes.
 */
@Composable
fun PermissionTitle(@StringRes titleRes: Int, @StringRes iconRes: Int? = null) {
    Column(modifier = Modifier.padding(horizontal = Spacing.medium)) {
        Text(text = stringResource(titleRes), color = KpbThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumBold())
        iconRes?.let {
            Text(text = stringResource(it), color = KpbThemeAccess.colors.textSecondary, style = TextStyles.mobileTextMediumNormal())
        }
    }
}
