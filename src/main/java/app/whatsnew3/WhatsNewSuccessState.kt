/*
 * Renders the success state of a what's-new screen as one vertical lazy list. The first list item
 * is a full-width header image. After it, each entry of uiState.items becomes one item showing its
 * title, its description and any bullet lines, separated by fixed spacers from Spacing. Colours
 * and text styles come from KpbThemeAccess and TextStyles. The function keeps no state of its own,
 * so what it shows depends only on the passed state and modifier.
 */
package app.whatsnew3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun WhatsNewSuccessState(
    uiState: WhatsNewUiState.Success,
    modifier: Modifier = Modifier,
) {
    // Padding comes before background in the chain, so the surface colour fills only the area
    // inside the padding and the padded margin stays uncoloured.
    LazyColumn(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .padding(
                start = Spacing.medium,
                top = Spacing.large,
                end = Spacing.medium,
                bottom = Spacing.small,
            )
            .background(
                color = KpbThemeAccess.colors.surface
            )
    ) {
        // Header image
        item {
            // A null contentDescription leaves the image unannounced by accessibility services,
            // and FillWidth scales it to the list width while keeping its aspect ratio.
            Image(
                imageVector = ImageVector.vectorResource(R.drawable.header_icon),
                contentDescription = null,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .padding(
                        bottom = Spacing.medium
                    ),
                contentScale = ContentScale.FillWidth,
            )
        }

        // No key is passed, so entries are tracked by their position in the list.
        items(uiState.items) { item ->

            // Title
            Text(
                text = item.title,
                color = KpbThemeAccess.colors.textPrimary,
                style = TextStyles.mobileHeadlineH1Default()
            )

            Spacer(modifier = Modifier.height(Spacing.medium))

            // Description
            Text(
                text = item.description,
                color = KpbThemeAccess.colors.textSecondary,
                style = TextStyles.mobileTextMediumNormal()
            )
            Spacer(modifier = Modifier.height(Spacing.large))

            // Bullets
            if (item.bullets.isNotEmpty()) {
                // Every bullet, the last included, gets an xsmall gap after it, so the last bullet
                // is followed by xsmall plus the xlarge gap below.
                item.bullets.forEach { bullet ->
                    Text(
                        text = "• $bullet",
                        modifier = Modifier.padding(
                            start = Spacing.xsmall
                        ),
                        color = KpbThemeAccess.colors.textSecondary,
                        style = TextStyles.mobileTextMediumNormal()
                    )
                    Spacer(modifier = Modifier.height(Spacing.xsmall))
                }
            }
            Spacer(modifier = Modifier.height(Spacing.xlarge))
        }
    }
}
