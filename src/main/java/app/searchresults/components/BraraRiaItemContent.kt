/*
 * Renders a full-width subscription card with three localized texts stacked on the left and a
 * decorative vector image on the right. Only the third text responds to taps, by calling the
 * supplied onClick; the rest of the card has no click handling. Colors come from ThemeAccess and
 * sizes from Spacing, so the card follows the current theme.
 */
package app.searchresults.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.designsystem.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import app.resources5.Strings
import app.resources5.Drawables

/**
 * The caller's modifier comes first in the Card's chain, before fillMaxWidth, so outer padding or
 * constraints from the caller apply around the full-width card.
 */
@Composable
fun BraraRiaItemContent(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(Spacing.cornerRadius),
        colors = CardDefaults.cardColors(containerColor = ThemeAccess.colors.cardBackground),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        // End padding is zero so the image reaches the card's right edge, while the other three
        // sides keep Spacing.padding8. SpaceBetween pushes the text column to the start and the
        // image to the end, and any leftover width goes between them.
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Spacing.padding8,
                    top = Spacing.padding8,
                    end = 0.dp,
                    bottom = Spacing.padding8
                )
        ) {
            // This vertical padding adds to the row's small top and bottom padding. The text
            // therefore sits Spacing.padding8 + Spacing.padding16 from the card's top and bottom edges.
            Column(
                modifier = Modifier.padding(vertical = Spacing.padding16)
            ) {
                Text(
                    text = stringResource(Strings.price_subscription_title),
                    color = ThemeAccess.colors.textPrimary,
                    style = TextStyles.componentsMobileCellDropTextMediumDefault()
                )
                // The gap under the title is small so title and description read as one block,
                // unlike the wider Spacing.space16 gap before the action text.
                Spacer(modifier = Modifier.height(Spacing.space4))
                Text(
                    text = stringResource(Strings.price_subscription_description),
                    color = ThemeAccess.colors.textSecondary,
                    style = TextStyles.mobileTextDescriptionNormal()
                )
                Spacer(modifier = Modifier.height(Spacing.space16))
                // Only this text carries the clickable modifier, so the tap target is limited to
                // the text's own bounds, not the whole card.
                Text(
                    text = stringResource(Strings.price_subscription_action),
                    color = ThemeAccess.colors.accent,
                    modifier = Modifier.clickable(onClick = onClick),
                    style = TextStyles.mobileTextCaptionNormal()
                )
            }
            // Keeps at least Spacing.space8 between the text and the image when the text is too
            // long for SpaceBetween to leave any gap.
            Spacer(modifier = Modifier.width(Spacing.space8))
            // A null contentDescription keeps this purely decorative image out of accessibility
            // announcements. FillHeight scales the drawing to the height the Image is given while
            // keeping its aspect ratio.
            Image(
                imageVector = ImageVector.vectorResource(Drawables.ic_price_subscription),
                contentDescription = null,
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
