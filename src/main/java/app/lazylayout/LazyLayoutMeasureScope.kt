/*
 * Defines the receiver scope that measurePolicy uses. It adds index-based subcompose and overrides
 * unit conversions so they rely on density and fontScale alone.
 */
package app.lazylayout

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

/**
 * Receiver scope being used by the [measurePolicy] parameter of [LazyLayout].
 */
interface LazyLayoutMeasureScope : MeasureScope {
  /**
   * Subcompose and measure the slot for the given [index].
   */
  fun subcompose(index: Int, constraints: Constraints): List<Placeable>

  override fun TextUnit.toDp(): Dp {
    // Any unit other than Sp fails here; for example 12.sp with fontScale 1.5 gives 18 dp.
    check(type == TextUnitType.Sp) { "Only Sp can convert to Px" }
    return Dp(value * fontScale)
  }

  override fun Int.toDp(): Dp = Dp(this / density)

  override fun Float.toDp(): Dp = Dp(this / density)

  override fun Size.toDpSize(): DpSize =
    if (this != Size.Unspecified) DpSize(width.toDp(), height.toDp()) else DpSize.Unspecified

  override fun DpSize.toSize(): Size =
    if (this != DpSize.Unspecified) Size(width.toPx(), height.toPx()) else Size.Unspecified

  override fun Dp.toSp(): TextUnit = (value / fontScale).sp

  /**
   * Pixels are divided by both factors: 30f with density 2 and fontScale 1.5 gives 30 / 3 = 10.sp.
   */
  override fun Float.toSp(): TextUnit = (this / (fontScale * density)).sp
}
