/*
 * Button styling constants built from c_2 colours, n_2 shapes, w_2 text styles and SpacingTokens
 * sizes.
 */
package ui.theme

import ui.theme.c_2
import ui.theme.n_2
import ui.theme.w_2
import androidx.compose.ui.unit.Dp

object ButtonTokens {
  val ContainerColor: c_2 = c_2.Primary
  val ContentSize: Dp = Dp(24.0f)
  val ContentColor: c_2 = c_2.Secondary
  val FilledContainerColor: c_2 = c_2.OnSurface
  val Shape = n_2.CornerExtraLarge
  val FilledContentColor = c_2.SurfaceTint
  /**
   * OutlinedContentColor, LabelColor and IconColor chain back to ContainerColor, so all three
   * resolve to c_2.Primary and change along with it.
   */
  val OutlinedContentColor = ContainerColor
  val LabelColor = OutlinedContentColor
  val IconColor = LabelColor
  val SurfaceColor = c_2.Surface
  val TextContentColor = c_2.OnSurfaceVariant
  val HeadlineTextStyle = w_2.HeadlineSmall
  val BodyTextStyle = w_2.BodyMedium

  val LabelTextStyle = w_2.LabelLarge
  val IconSize = SpacingTokens.Space6
}
