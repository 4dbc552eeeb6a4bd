/*
 * Floating action button constants for colour, elevation, shape and text style. Most of the
 * state-specific content colours are aliases of one another rather than separate values.
 */
package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import ui.theme.w_2
import androidx.compose.ui.unit.Dp

object FabTokens {
  val ContainerColor: c_2 = c_2.Primary

  /**
   * Resting, pressed and hover elevations are 0 dp, and focus is 1 dp.
   */
  val ContainerElevation: Dp = SpacingTokens.Space0
  val ContainerTextStyle = w_2.LabelLarge

  val ContentPadding: Dp = SpacingTokens.Space0

  val ContentColor: c_2 = c_2.OnSurface
  val IconSize: Dp = Dp(18.0f)

  val FocusElevation: Dp = SpacingTokens.Space1

  val PressedElevation: Dp = SpacingTokens.Space0
  val HoverElevation: Dp = SpacingTokens.Space0

  val ContainerShape = n_2.CornerFull

  val LowContainerHeight: Dp = Dp(40.0f)

  /**
   * IconColor and FocusIconColor follow ContentColor, c_2.OnSurface, not the OnPrimary chain
   * below.
   */
  val IconColor: c_2 = ContentColor
  val OnContainerColor: c_2 = c_2.OnPrimary
  /**
   * Each of these colours reads the one before it, so every one resolves to c_2.OnPrimary.
   */
  val FocusContentColor: c_2 = OnContainerColor
  val HoverContentColor: c_2 = FocusContentColor
  val PressedContentColor: c_2 = HoverContentColor
  val FocusIconColor: c_2 = IconColor
  val DraggedContentColor: c_2 = PressedContentColor
  val SelectedContentColor: c_2 = DraggedContentColor
  val IconContentColor: c_2 = SelectedContentColor
  val LabelContentColor: c_2 = IconContentColor

}
