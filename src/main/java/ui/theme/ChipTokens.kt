/*
 * Chip styling constants for colours, sizes and a shape with no corner rounding.
 */
package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import androidx.compose.ui.unit.Dp

object ChipTokens {
  val ContainerColor: c_2 = c_2.TertiaryContainer
  val ContainerWidth: Dp = Dp(4.0f)
  val OnContainerColor: c_2 = c_2.Primary
  val IconWidth: Dp = Dp(48.0f)
  /**
   * Follows OnContainerColor, so the label is c_2.Primary.
   */
  val LabelColor = OnContainerColor
  val Shape = n_2.CornerNone

  val OutlineColor: c_2 = c_2.Tertiary

  val SelectedContainerColor: c_2 = c_2.PrimaryContainer
}
