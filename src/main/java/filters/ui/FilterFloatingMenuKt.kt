/*
 * Draws a compact rounded bar that offers an optional sort action next to a filters action.
 * FilterFloatingMenu builds the container and picks the layout from sortVisible. With sort, a
 * SortButton and a faint divider come before the FilterButton; without it, only a leading gap
 * does. Each inner button is its own clickable row that forwards taps to its callback.
 * showIndicator is passed through to add a dot beside the filters label.
 */
package filters.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder
import app.designsystem.KpbThemeAccess
import app.icons.badges.getIndicatorDot
import app.icons.getSettings1Outlined16
import app.icons.SortCenterOutlined16
import app.resources5.Strings
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun FilterFloatingMenu(
    onFilterClick: () -> Unit,
    onSortClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIndicator: Boolean = false,
    sortVisible: Boolean = true
) {
    val colors = KpbThemeAccess.colors
    // Padding comes first, so it sits outside the clip and background and acts as a margin. The
    // surface is Spacing.large tall, and the whole composable is that plus twice Spacing.medium.
    Row(
        modifier = modifier
            .padding(Spacing.medium)
            .clip(RoundedCornerShape(Spacing.radiusSmall))
            .background(colors.surface)
            .height(Spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (sortVisible) {
            // Both buttons fill the bar's height, so their click areas span the whole bar rather
            // than just the icon and text.
            SortButton(
                onClick = onSortClick,
                modifier = Modifier.fillMaxHeight()
            )
            // A 1dp line only space16 tall at 30% alpha, so it reads as a short separator rather
            // than a full-height edge.
            Divider(
                modifier = Modifier.height(Spacing.space16).width(1.dp),
                color = colors.divider.copy(alpha = 0.3f),
            )
        } else {
            // Adds space12 on top of FilterButton's own horizontal padding, so the filters action
            // starts further in when sort is hidden.
            Spacer(modifier = Modifier.width(Spacing.space12))
        }
        FilterButton(
            onClick = onFilterClick,
            modifier = Modifier.fillMaxHeight(),
            showIndicator = showIndicator
        )
    }
}

@Composable
private fun FilterButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showIndicator: Boolean = false
) {
    val textColor = KpbThemeAccess.colors.primaryText
    // clickable is applied before padding, so the padded area is also part of the touch target.
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = Spacing.space12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = SharedHolder.getSettings1Outlined16(),
            contentDescription = null,
            tint = textColor,
            modifier = Modifier.padding(end = Spacing.medium)
        )
        Text(
            text = stringResource(Strings.filters),
            style = TextStyles.componentsMobileTagPickerSmallDefault(),
            color = KpbThemeAccess.colors.primaryText,
        )
        if (showIndicator) {
            // Bottom padding enlarges the vertically centered icon's box downward, which lifts the
            // dot by half of space16 above the label's midline.
            Icon(
                imageVector = SharedHolder.getIndicatorDot(),
                contentDescription = null,
                tint = KpbThemeAccess.colors.secondaryText,
                modifier = Modifier.padding(start = Spacing.medium, bottom = Spacing.space16)
            )
        }
    }
}

@Composable
private fun SortButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val textColor = KpbThemeAccess.colors.primaryText
    Row(
        modifier = modifier
            .clickable { onClick() }
            .padding(horizontal = Spacing.space12),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = SharedHolder.SortCenterOutlined16,
            contentDescription = null,
            tint = textColor,
            modifier = Modifier.padding(end = Spacing.medium)
        )
        Text(
            text = stringResource(Strings.sort),
            style = TextStyles.componentsMobileButtonSmallDefault(),
            color = KpbThemeAccess.colors.primaryText,
        )
    }
}
