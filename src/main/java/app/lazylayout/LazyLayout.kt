package app.lazylayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.unit.Constraints

/**
 * Reusable lazy list implementation with support of key based content reuse.
 *
 * @param itemProvider lambda that returns [LazyLayoutItemProvider]
 * @param modifier to apply to the layout node
 * @param prefetchState the object controlling prefetching of items
 * @param measurePolicy Measure policy which allows to only subcompose and measure needed items.
 * All the scrolling logic and state is handled by the caller.
 */
@Composable
fun LazyLayout(
  itemProvider: () -> LazyLayoutItemProvider,
  modifier: Modifier = Modifier,
  prefetchState: LazyLayoutPrefetchState? = null,
  measurePolicy: LazyLayoutMeasureScope.(Constraints) -> MeasureResult
) {
  // Keeps the provider lambda current, so the factory remembered once below always calls the
  // latest one.
  val latestItemProvider = rememberUpdatedState(itemProvider)

  SaveableStateProvider { saveableStateHolder ->
    val itemContentFactory = remember {
      // The provider is looked up on each call instead of being captured, so a new provider is
      // seen without rebuilding the factory.
      LazyLayoutItemContentFactory(saveableStateHolder) { latestItemProvider.value() }
    }

    // Created once; the reuse policy shares the same factory that produces item content.
    val subcomposeLayoutState = remember {
      SubcomposeLayoutState(LazyLayoutSlotReusePolicy(itemContentFactory))
    }

    // Prefetching is composed only when a prefetch state is passed in.
    if (prefetchState != null) {
      LazyLayoutPrefetch(
        prefetchState,
        itemContentFactory,
        subcomposeLayoutState
      )
    }

    // The measure lambda is rebuilt only when the factory or the policy changes.
    SubcomposeLayout(
      subcomposeLayoutState,
      modifier,
      remember(itemContentFactory, measurePolicy) {
        { constraints ->
          with(LazyLayoutMeasureScopeImpl(itemContentFactory, this)) {
            // Each measure pass gets a fresh scope, so its placeables cache lasts one pass.
            measurePolicy(constraints)
          }
        }
      }
    )
  }
}
