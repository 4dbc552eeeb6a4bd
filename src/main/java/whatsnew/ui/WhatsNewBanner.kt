package whatsnew.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.AppTheme
import app.common.holder.SharedHolder
import app.icons.CrossOutlined24
import app.theme.Spacing
import app.theme.TextStyles
import whatsnew.R

/**
 * Taps on the close icon go to its own clickable, which consumes them, so onCloseClick fires
 * without onBannerClick.
 */
@Composable
fun WhatsNewBanner(
    onBannerClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so any size or padding it sets also bounds the background
    // and the banner's click area.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .background(AppTheme.colors.bannerBackground)
            .clickable(onClick = onBannerClick),
    ) {
        Text(
            modifier = Modifier.padding(
                start = Spacing.startPadding,
                top = Spacing.verticalPadding,
                end = Spacing.endPadding,
                bottom = Spacing.verticalPadding
            ),
            text = stringResource(R.string.whats_new_banner_text),
            style = TextStyles.mobileTextMediumBold(),
            color = AppTheme.colors.bannerText,
        )

        Icon(
            modifier = Modifier
                .padding(end = Spacing.endPadding)
                .clickable(onClick = onCloseClick),
            imageVector = SharedHolder.CrossOutlined24,
            contentDescription = stringResource(R.string.whats_new_banner_close),
        )
    }
}
