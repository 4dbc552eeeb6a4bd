/*
 * Card styling constants: colours, a medium corner shape and dp sizes taken mostly from
 * SpacingTokens.
 */
package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import androidx.compose.ui.unit.Dp

object CardTokens {
  val ContainerColor: c_2 = c_2.Surface
  /**
   * BorderWidth and the outlined, focus and disabled widths all use Space1, which is 1 dp.
   */
  val BorderWidth: Dp = SpacingTokens.Space1
  val Padding: Dp = SpacingTokens.Space8
  val IconSize: Dp = Dp(24.0f)
  val OutlinedContainerShape = n_2.CornerMedium
  val SurfaceTintColor: c_2 = c_2.SurfaceTint
  /**
   * Repeats ContainerColor, so it is c_2.Surface.
   */
  val OutlinedContainerColor: c_2 = ContainerColor
  val OutlinedBorderWidth: Dp = SpacingTokens.Space1
  val FocusBorderWidth: Dp = SpacingTokens.Space1
  val IconPadding: Dp = SpacingTokens.Space3
  val IconColor: c_2 = c_2.Primary
  val DisabledBorderWidth: Dp = SpacingTokens.Space1
}
