/*
 * Shows a loading skeleton by embedding an inflated XML shimmer layout in Compose. The layout is
 * inflated once by the factory. The update block binds the view and sets skeleton visibility from
 * the two flags: the default skeleton is always hidden, the quick filter skeleton is always shown,
 * and either the one-way or the return trip group is visible.
 */
package app.searchresults.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.isVisible
import app.ext2.inflateLayout
import ru.zenvinex.search.ui.databinding.SkeletonsShimmerContainerBinding
import app.resources5.LayoutIds

@Composable
fun ShimmerLoadingContent(
    showQuickFilter: Boolean,
    isOneWay: Boolean,
    modifier: Modifier = Modifier
) {
    // update runs after inflation and again whenever showQuickFilter or isOneWay change, rebinding
    // the view each time; onReset does nothing.
    AndroidView(
        modifier = modifier.fillMaxWidth(),
        factory = { context ->
            val view = context.inflateLayout(LayoutIds.skeletonsShimmerContainer)
            view
        },
        update = { view ->
            val binding = SkeletonsShimmerContainerBinding.bind(view)
            // Hide default skeleton
            binding.defaultSkeleton.root.isVisible = false
            // Show quick filter skeleton
            binding.quickFilterSkeleton.root.isVisible = true
            binding.quickFilterSkeleton.placeholderOne.isVisible = showQuickFilter

            // Show either one-way or return search skeleton
            binding.shimmerOneWayTripGroup.isVisible = isOneWay
            binding.shimmerTwoWayTripGroup.isVisible = !isOneWay
        },
        onReset = {}
    )
}
