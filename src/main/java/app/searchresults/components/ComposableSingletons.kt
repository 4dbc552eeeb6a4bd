/*
 * Holds one stored composable lambda that draws a banner row with a title and subtitle stacked on
 * the left and a vector image on the right. Spacing, text styles and colors all come from the app
 * theme helpers. The lambda has a ColumnScope receiver, so it can only be invoked inside a
 * Column's content, although its body uses nothing from that scope.
 */
package app.searchresults.components

import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.designsystem.AppTheme
import app.resources5.Drawables
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles

/**
 * As an object property, the lambda is created once when the object initializes, and every caller
 * shares that same instance.
 */
internal object ComposableSingletons {

    @JvmField
    val `rzdTicketBannerLambda`: @Composable (ColumnScope.() -> Unit) = {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = Spacing.paddingHorizontal(),
                    vertical = Spacing.paddingVertical(),
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Because the row uses SpaceBetween, this column stays at the start and the image is
            // pushed to the far end.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(Strings.rzdBannerTitle),
                    style = TextStyles.mobileHeadlineH4Default(),
                    color = AppTheme.colors.textPrimary(),
                )
                // The small fixed gap keeps the subtitle from touching the title.
                Spacer(modifier = Modifier.height(Spacing.textSpacing))
                Text(
                    text = stringResource(Strings.rzdBannerSubtitle),
                    style = TextStyles.mobileTextCaptionNormal(),
                    color = AppTheme.colors.textSecondary(),
                )
            }
            // Keeps at least one horizontal padding between the texts and the image when long text
            // would otherwise leave no free space.
            Spacer(modifier = Modifier.width(Spacing.paddingHorizontal()))
            // A null contentDescription marks the image as decorative for accessibility, and
            // FillHeight scales it to the available height while keeping its aspect ratio.
            Image(
                imageVector = ImageVector.vectorResource(Drawables.rzdBanner),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
            )
        }
    }
}
