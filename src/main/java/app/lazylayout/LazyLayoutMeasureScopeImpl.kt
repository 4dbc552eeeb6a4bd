/*
 * Serves as the measure scope for LazyLayout, passing MeasureScope members to the
 * SubcomposeMeasureScope and subcomposing each item under its provider key. LazyLayout builds a
 * new instance on each measure call, so the cache lasts one pass.
 */
package app.lazylayout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class LazyLayoutMeasureScopeImpl(
  private val itemContentFactory: LazyLayoutItemContentFactory,
  private val subcomposeMeasureScope: SubcomposeMeasureScope
) : LazyLayoutMeasureScope,
  MeasureScope by subcomposeMeasureScope {

  /**
   * The provider is read once, so every index in this pass resolves against the same provider.
   */
  private val itemProvider = itemContentFactory.itemProvider()

  private val placeablesCache = HashMap<Int, List<Placeable>>()

  override fun subcompose(index: Int, constraints: Constraints): List<Placeable> {
    // The cache is keyed only by index, so a second call for an index returns the first placeables
    // even if the constraints differ.
    return placeablesCache[index] ?: run {
      val key = itemProvider.getKey(index)
      val contentType = itemProvider.getContentType(index)
      val content = itemContentFactory.getContent(index, key, contentType)
      val placeables = subcomposeMeasureScope.subcompose(key, content).map { it.measure(constraints) }
      placeablesCache.put(index, placeables)
      placeables
    }
  }
}
