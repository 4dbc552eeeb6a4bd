package ui.theme

import ui.theme.c_2
import r2.h_2

object DividerTokens {
  /**
   * Thickness 1.0 is written inline instead of using SpacingTokens.Space1.
   */
  val Thickness: h_2 = h_2(1.0f)
  val Color: c_2 = c_2.OutlineVariant
}
