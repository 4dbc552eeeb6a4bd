package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import r2.h_2

object CardTokens {
  val ContainerColor: c_2 = c_2.Surface
  /**
   * BorderWidth, OutlinedBorderWidth, FocusBorderWidth and DisabledBorderWidth all use Space1.
   * Changing it changes each.
   */
  val BorderWidth: h_2 = SpacingTokens.Space1
  val Padding: h_2 = SpacingTokens.Space8
  val IconSize: h_2 = h_2(24.0f)
  val OutlinedContainerShape = n_2.CornerMedium
  val SurfaceTintColor: c_2 = c_2.SurfaceTint
  val OutlinedContainerColor: c_2 = ContainerColor
  val OutlinedBorderWidth: h_2 = SpacingTokens.Space1
  val FocusBorderWidth: h_2 = SpacingTokens.Space1
  val IconPadding: h_2 = SpacingTokens.Space3
  val IconColor: c_2 = c_2.Primary
  val DisabledBorderWidth: h_2 = SpacingTokens.Space1
}
