/*
 * Shows the search history inside an elevated card, choosing between two layouts by whether the
 * list has entries. A non-empty list gets a title followed by one row per entry, and tapping a row
 * passes that entry to the caller's onItemClick. An empty list gets a centered block of headline,
 * description and illustration instead. Colors, text styles and spacing all come from the app
 * theme objects, so the component keeps no state of its own.
 */
package ui.searchhistory

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import app.theme.TextStyles
import app.designsystem.AppTheme
import app.mainscreen.R
import app.mainscreen.state.SearchHistoryItem

/**
 * Illustration for the empty state; the null content description marks it as decorative, and
 * FillWidth scales it to the available width while keeping its aspect ratio.
 */
@Composable
private fun SearchHistoryEmptyImage(
    modifier: Modifier = Modifier,
) {
    Image(
        imageVector = ImageVector.vectorResource(id = R.drawable.search_history_empty),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Public entry point: the card uses the theme's card background and a 4.dp elevation, and whatever
 * modifier the caller passes is applied to the card, not to the inner content.
 */
@Composable
fun SearchHistoryList(
    searchHistory: List<SearchHistoryItem>,
    onItemClick: (SearchHistoryItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colors = AppTheme.colors
    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = colors.cardBackground(),
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        // For example, an empty list renders the empty state, while a list of one entry renders
        // the filled state with a single row and no divider.
        if (searchHistory.isNotEmpty()) {
            SearchHistoryListFilledState(
                list = searchHistory,
                onItemClick = onItemClick,
            )
        } else {
            SearchHistoryListEmptyState()
        }
    }
}

/**
 * The bottom padding is itemGap rather than the vertical padding used at the top, and the items
 * follow in a fixed order: title, gap, description, gap, image.
 */
@Composable
private fun SearchHistoryListEmptyState(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(
                start = Spacing.paddingHorizontal(),
                top = Spacing.paddingVertical(),
                end = Spacing.paddingHorizontal(),
                bottom = Spacing.itemGap(),
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.search_history_empty_title),
            style = TextStyles.mobileHeadlineH1Default(),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.textPrimary(),
        )

        Spacer(modifier = Modifier.size(Spacing.itemGap()))

        Text(
            text = stringResource(R.string.search_history_empty_description),
            style = TextStyles.mobileTextMediumNormal(),
            color = AppTheme.colors.textSecondary(),
            modifier = Modifier.fillMaxWidth(),
        )

        Spacer(modifier = Modifier.size(Spacing.itemGap()))
        SearchHistoryEmptyImage()
    }
}

@Composable
private fun SearchHistoryListFilledState(
    list: List<SearchHistoryItem>,
    onItemClick: (SearchHistoryItem) -> Unit,
) {
    Column(
        modifier = Modifier.padding(
            horizontal = Spacing.paddingHorizontal(),
            vertical = Spacing.paddingVertical(),
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.search_history_title),
            style = TextStyles.mobileHeadlineH1Default(),
            color = AppTheme.colors.textPrimary(),
        )
        Spacer(modifier = Modifier.size(Spacing.itemGap()))

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With three entries, dividers are drawn before indices 1 and 2, giving two dividers
            // in total.
            list.forEachIndexed { index, item ->
                // Divider only between items, not above the first one
                if (index != 0) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = AppTheme.colors.divider(),
                    )
                }
                // Each row's click lambda captures its own item, so a tap reports exactly the
                // entry that row displays.
                SearchHistoryListItem(
                    item = item,
                    modifier = Modifier.clickable { onItemClick(item) },
                )
            }
        }
    }
}
