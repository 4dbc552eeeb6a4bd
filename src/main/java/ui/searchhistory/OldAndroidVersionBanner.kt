/*
 * Draws a dismissible banner card with two tap targets. The title and subtitle block calls
 * onClick, and the cross icon calls onClose. Both callbacks default to no-ops, so the banner
 * renders but does nothing on tap unless the caller passes handlers. The composable holds no
 * state, so hiding it after onClose is up to the caller.
 */
package ui.searchhistory

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder
import app.designsystem.AppTheme
import app.icons.CrossOutlined24
import app.mainscreen.R
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun OldAndroidVersionBanner(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onClose: () -> Unit = {}
) {
    // Modifier order matters here: systemBarsPadding comes before background, so the rounded card
    // sits inside the system bar insets. The later padding insets the content within the coloured
    // card rather than around it.
    Box(
        modifier = modifier
            .systemBarsPadding()
            .fillMaxWidth()
            .background(
                color = AppTheme.colors.background,
                shape = RoundedCornerShape(Spacing.cornerRadius)
            )
            .padding(
                horizontal = Spacing.horizontalSpacing,
                vertical = Spacing.verticalPadding
            )
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left after the 24dp icon, so a long
            // title wraps instead of pushing the icon out. clickable covers only this column, so a
            // tap on the icon never reaches onClick.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable(onClick = onClick),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.old_android_version_banner_title),
                    color = AppTheme.colors.textPrimary,
                    style = TextStyles.mobileTextLargeNormal()
                )
                Text(
                    text = stringResource(R.string.old_android_version_banner_subtitle),
                    color = AppTheme.colors.textPrimary,
                    style = TextStyles.mobileTextSmallNormal()
                )
            }
            // The icon has its own clickable that sends taps to onClose, separate from the
            // column's onClick. Its touch area is just its 24dp size.
            Icon(
                imageVector = SharedHolder.CrossOutlined24,
                contentDescription = null,
                modifier = Modifier
                    .size(24.dp)
                    .clickable(onClick = onClose),
                tint = AppTheme.colors.textPrimary
            )
        }
    }
}
