/*
 * Wraps the search form in a sheet anchored to the bottom, with rounded top corners, a short 64 dp
 * divider at the top and padding from the Spacing tokens. For composite trip states the outer box
 * fills the height and scrolls vertically. A nested scroll interop connection lets that scrolling
 * cooperate with an enclosing View-based scroll parent. Direct trip states use the caller's
 * modifier unchanged. The inner form is always drawn collapsed, so its inputs are inactive and it
 * uses the primary search button.
 */
package app.injection2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import app.designsystem.AppTheme
import app.theme.Spacing
import app.tripsearch.CompositeTripSearchFormUiState
import app.tripsearch.SearchFormUiState
import app.tripsearch.TripSearchAction
import app.tripsearch.TripSearchFormUiState

@Composable
fun SearchFormScreen(
    state: SearchFormUiState,
    onTriggerEvent: (TripSearchAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Both are remembered whatever the state type, so the order of composition calls stays stable
    // when the state switches between direct and composite trips.
    val scrollState = rememberScrollState()
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    // Only the composite trip form scrolls
    val contentModifier = when (state) {
        is CompositeTripSearchFormUiState -> modifier
            .fillMaxHeight()
            .verticalScroll(scrollState)
            .nestedScroll(nestedScrollConnection)

        is TripSearchFormUiState -> modifier
    }

    Box(modifier = contentModifier) {
        // BottomCenter keeps the sheet pinned to the bottom whenever the box is taller than its
        // content, as in the fill-height composite case.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(
                    AppTheme.colors.sheetBackground,
                    RoundedCornerShape(topStart = Spacing.cornerRadius, topEnd = Spacing.cornerRadius)
                )
                .padding(
                    start = Spacing.horizontalPadding,
                    top = Spacing.sectionSpacer,
                    end = Spacing.horizontalPadding,
                    bottom = Spacing.blockSpacer
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HorizontalDivider(
                modifier = Modifier.width(64.dp),
                thickness = 2.dp,
                color = AppTheme.colors.divider
            )
            Spacer(Modifier.height(Spacing.blockSpacer))
            searchForm(state, onTriggerEvent, false)
        }
    }
}
