package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import r2.h_2

object IconButtonTokens {
  val ContainerColor: c_2 = c_2.SurfaceVariant
  /**
   * Size, content size and padding are all Space0, which is 0.
   */
  val ContainerSize: h_2 = SpacingTokens.Space0
  val ContentSize: h_2 = SpacingTokens.Space0
  val ContentPadding: h_2 = SpacingTokens.Space0
  /**
   * ContentColor equals ContainerColor (SurfaceVariant), unlike IconColor, which is Primary.
   */
  val ContentColor: c_2 = ContainerColor
  val FocusElevation: h_2 = SpacingTokens.Space0
  val PressedElevation: h_2 = SpacingTokens.Space6
  val HoverElevation: h_2 = SpacingTokens.Space1
  val IconColor: c_2 = c_2.Primary
  val RippleSize: h_2 = h_2(24.0f)
  val Shape = n_2.CornerMedium
}
