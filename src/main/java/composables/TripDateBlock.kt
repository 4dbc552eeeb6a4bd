/*
 * Renders a trip's date row: a clickable calendar field, followed by a remove button only once the
 * trip is filled. The row's height is fixed at space32, the same size as the remove button, so
 * adding the button never changes the row height. The field passes its text and a localized
 * placeholder to TextWithPlaceholder, and uses the outlined background only while the trip is
 * unfilled.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.shape.RoundedCornerShape
import app.designsystem.AppTheme
import app.common.holder.SharedHolder
import app.icons.Calendar1Filled16
import app.icons.CrossOutlined16
import app.resid.R
import app.theme.Spacing

@Composable
internal fun TripDateBlock(
    dateText: String,
    isFilled: Boolean,
    isRemoveEnabled: Boolean,
    onDateClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .height(Spacing.space32),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field all the width left after the optional spacer and the
        // fixed-size button.
        TripDateBlockContent(
            isFilled = isFilled,
            text = dateText,
            onClick = onDateClick,
            modifier = Modifier.weight(1f),
        )
        // When the trip is not filled, neither the spacer nor the button is composed, so the field
        // spans the whole row and isRemoveEnabled has no effect.
        if (isFilled) {
            Spacer(Modifier.width(Spacing.space8))
            RemoveTripButton(onClick = onRemoveClick, enabled = isRemoveEnabled)
        }
    }
}

@Composable
private fun TripDateBlockContent(
    isFilled: Boolean,
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable comes before padding in the chain, so taps anywhere in the padded area, not just
    // on the icon and text, trigger onClick.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .background(isOutlined = !isFilled)
            .padding(
                horizontal = Spacing.padding16,
                vertical = Spacing.padding12,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null contentDescription leaves the icon out of accessibility output; the text beside
        // it carries the meaning.
        Icon(
            imageVector = SharedHolder.Calendar1Filled16,
            contentDescription = null,
            tint = AppTheme.colors.secondary,
        )
        Spacer(Modifier.width(Spacing.space16))
        TextWithPlaceholder(
            text = text,
            placeholderText = stringResource(R.string.date_placeholder),
        )
    }
}

@Composable
private fun RemoveTripButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The background follows size, so the tinted rounded square fills exactly the 32-unit box; it
    // is primary at 16% alpha. When enabled is false, IconButton ignores taps.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(Spacing.space32)
            .background(
                color = AppTheme.colors.primary.copy(alpha = 0.16f),
                shape = RoundedCornerShape(Spacing.radiusMedium),
            ),
        enabled = enabled,
    ) {
        Icon(
            imageVector = SharedHolder.CrossOutlined16,
            contentDescription = "Remove trip",
            tint = AppTheme.colors.primary,
        )
    }
}
