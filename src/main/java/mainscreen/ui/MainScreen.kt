/*
 * Renders the main screen by wrapping an optional old-Android banner, header text, an expanded
 * search form and the search history list in one vertically scrolling scaffold. MainScreen reads
 * everything from MainScreenUiState and sends user input back through two callbacks: search-form
 * input goes to onTriggerSearchFormEvent, and banner and history clicks become MainScreenEvent
 * values. MainScreenScaffold paints the header colour in three places so the header area joins the
 * bottom content without a visible seam.
 */
package mainscreen.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import ui.searchhistory.MainScreenTopText
import ui.searchhistory.OldAndroidVersionBanner
import ui.searchhistory.SearchHistoryList
import app.theme.Spacing
import app.mainscreen.state.MainScreenEvent
import app.mainscreen.state.MainScreenUiState
import resources.R
import app.injection2.searchForm
import app.designsystem.AppTheme
import app.tripsearch.TripSearchAction

@Composable
internal fun MainScreen(
    state: MainScreenUiState,
    onTriggerSearchFormEvent: (TripSearchAction) -> Unit,
    onTriggerMainScreenEvent: (MainScreenEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The top slot holds the header blocks and the bottom slot holds the history; the scaffold
    // decides how each slot is backed and padded.
    MainScreenScaffold(
        modifier = modifier,
        topContent = {
            if (state.isOldAndroidVersionBanner) {
                // The banner is composed only while state.isOldAndroidVersionBanner is true, so
                // hiding it depends on the state holder updating that flag after
                // DismissOldAndroidVersionBanner.
                OldAndroidVersionBanner(
                    modifier = Modifier
                        .padding(top = Spacing.bannerTopPadding),
                    onClick = {
                        onTriggerMainScreenEvent(
                            MainScreenEvent.OldAndroidVersionBannerClick,
                        )
                    },
                    onClose = {
                        onTriggerMainScreenEvent(
                            MainScreenEvent.DismissOldAndroidVersionBanner,
                        )
                    },
                )
            }

            Spacer(modifier = Modifier.height(Spacing.headerTopSpacing))
            MainScreenTopText(state = state.headerState)
            Spacer(modifier = Modifier.height(Spacing.headerBottomSpacing))
            searchForm(
                state = state.searchFormUiState,
                onTriggerEvent = onTriggerSearchFormEvent,
                isExpanded = true,
            )
            Spacer(modifier = Modifier.height(Spacing.searchFormBottomSpacing))
        },
        bottomContent = {
            SearchHistoryList(
                searchHistory = state.searchHistory,
                onItemClick = { onTriggerMainScreenEvent(MainScreenEvent.HistoryItemClick(it.index)) },
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(Spacing.historyBottomSpacing))
        },
    )
}

@Composable
private fun MainScreenBackgroundImage(
    modifier: Modifier = Modifier,
) {
    // The drawable follows the system dark setting, not any app-level theme choice, and Crop fills
    // the full width even when that cuts off the image's edges.
    Image(
        imageVector = ImageVector.vectorResource(
            id = if (isSystemInDarkTheme()) {
                R.drawable.searchScreenDarkBackground
            } else {
                R.drawable.searchScreenBackground
            },
        ),
        contentDescription = null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun MainScreenScaffold(
    modifier: Modifier = Modifier,
    topContent: @Composable ColumnScope.() -> Unit = {},
    bottomContent: @Composable ColumnScope.() -> Unit = {},
) {
    // One header colour backs the fixed strip, the Box behind the image and the upper half of the
    // bottom column, so changing it here recolours all three together.
    val textColor = AppTheme.colors.headerBackground

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.screenBackground)
            // Header-coloured strip at the top, so overscroll does not reveal the screen background
            .drawBehind {
                // This modifier comes before verticalScroll, so the strip stays fixed at the top
                // of the viewport while the content scrolls over it; toPx converts the Dp height
                // using the current density.
                drawRect(
                    color = textColor,
                    size = Size(size.width, Spacing.headerStripHeight.toPx()),
                )
            }
            .verticalScroll(rememberScrollState()),
    ) {
        // The Box draws the image first and the padded top content over it, and its background
        // fills any area the image leaves uncovered.
        Box(
            modifier = Modifier.background(textColor),
        ) {
            MainScreenBackgroundImage()
            Column(
                modifier = Modifier
                    .padding(start = Spacing.contentHorizontalPadding, end = Spacing.contentHorizontalPadding),
            ) {
                topContent()
            }
        }

        Column(
            modifier = Modifier
                // Continues the header colour behind the upper half of the bottom content
                .drawBehind {
                    // The rectangle covers half of this column's measured height: for a column 400
                    // px tall, the top 200 px get the header colour and the lower 200 px show the
                    // screen background.
                    drawRect(
                        color = textColor,
                        size = Size(size.width, size.height / 2),
                    )
                }
                .padding(start = Spacing.contentHorizontalPadding, end = Spacing.contentHorizontalPadding),
        ) {
            bottomContent()
        }
    }
}
