/*
 * Icon button constants for colours, a medium corner shape, sizes and elevations.
 */
package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import androidx.compose.ui.unit.Dp

object IconButtonTokens {
  val ContainerColor: c_2 = c_2.SurfaceVariant
  val ContainerSize: Dp = SpacingTokens.Space0
  val ContentSize: Dp = SpacingTokens.Space0
  val ContentPadding: Dp = SpacingTokens.Space0
  val ContentColor: c_2 = ContainerColor
  val FocusElevation: Dp = SpacingTokens.Space0
  /**
   * Pressed rises to 6 dp and hover to 1 dp, while focus stays at 0 dp.
   */
  val PressedElevation: Dp = SpacingTokens.Space6
  val HoverElevation: Dp = SpacingTokens.Space1
  val IconColor: c_2 = c_2.Primary
  val RippleSize: Dp = Dp(24.0f)
  val Shape = n_2.CornerMedium
}
