/*
 * Lays a floating element over search results content inside one Box, placing it bottom-center
 * with bottom padding only when the flag is set.
 */
package app.searchresults.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Spacing

@Composable
fun SearchResultsContentScaffold(
    showFloatingContent: Boolean,
    floatingContent: @Composable (Modifier) -> Unit,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted before the floating element so that one renders on top.
        content()
        if (showFloatingContent) {
            floatingContent(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = Spacing.padding24)
            )
        }
    }
}
