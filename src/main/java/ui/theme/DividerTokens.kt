/*
 * Divider styling: a 1 dp line in c_2.OutlineVariant.
 */
package ui.theme

import ui.theme.c_2
import androidx.compose.ui.unit.Dp

object DividerTokens {
  val Thickness: Dp = Dp(1.0f)
  val Color: c_2 = c_2.OutlineVariant
}
