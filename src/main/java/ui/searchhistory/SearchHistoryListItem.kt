/*
 * Lays out one search-history row: the route text above the dates on the left, and a person icon
 * with the passenger count on the right. All three texts come already formatted in
 * SearchHistoryItem and pass through asComposableText, so this row does no formatting. It also has
 * no click handling of its own.
 */
package ui.searchhistory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.common.holder.SharedHolder
import app.designsystem.AppTheme
import app.icons.UserFilled16
import app.mainscreen.state.SearchHistoryItem
import app.theme.Spacing
import app.theme.TextStyles
import text.asComposableText

@Composable
fun SearchHistoryListItem(
    item: SearchHistoryItem,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = Spacing.smallVerticalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the passenger group be measured first at its natural width. This column
        // then takes the remaining space, so long route text wraps instead of squeezing the count.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = item.tripLocationsText.asComposableText(),
                color = AppTheme.colors.textPrimary,
                style = TextStyles.mobileTextMediumNormal()
            )
            Text(
                text = item.searchDatesText.asComposableText(),
                color = AppTheme.colors.textSecondary,
                style = TextStyles.mobileTextCaptionNormal()
            )
        }
        // Keeps a gap of at least horizontalSpacing between the text column and the passenger
        // group, even when the weighted column fills all its space.
        Spacer(Modifier.width(Spacing.horizontalSpacing))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon uses the same tertiary tint as the count beside it, so the two read as one
            // unit.
            Icon(
                imageVector = SharedHolder.UserFilled16,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = AppTheme.colors.textTertiary
            )
            Spacer(Modifier.width(Spacing.textSpacing))
            Text(
                text = item.passengersCountText.asComposableText(),
                color = AppTheme.colors.textTertiary,
                style = TextStyles.mobileTextLargeNormal()
            )
        }
    }
}
