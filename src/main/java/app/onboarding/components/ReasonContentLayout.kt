/*
 * Draws one reason row made of an icon, a small gap, and a column with a bold primary-colored
 * title. When subtitleRes is given, a secondary-colored subtitle appears below the title.
 */
package app.onboarding.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun ReasonContent(
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    @StringRes subtitleRes: Int? = null,
) {
    // The caller's modifier gets horizontal medium padding. With only a title the icon is centered
    // against it. With a subtitle the icon lines up with the top of the text instead of floating
    // in the middle of two lines.
    Row(
        modifier = modifier.padding(horizontal = Spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = if (subtitleRes == null) Alignment.CenterVertically else Alignment.Top,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it.
        Image(
            imageVector = ImageVector.vectorResource(
                id = iconRes,
            ),
            contentDescription = null,
        )
        Spacer(modifier = Modifier.width(Spacing.small))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(text = stringResource(titleRes), color = KpbThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumBold())
            // When subtitleRes is null, neither the large spacer nor the second text is emitted,
            // so a title-only row takes only one line.
            subtitleRes?.let {
                Spacer(modifier = Modifier.height(Spacing.large))
                Text(text = stringResource(it), color = KpbThemeAccess.colors.textSecondary, style = TextStyles.mobileTextMediumNormal())
            }
        }
    }
}
