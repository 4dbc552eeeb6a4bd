/*
 * A fixed dp scale from 0 to 12 that the component token objects share.
 */
package ui.theme

import androidx.compose.ui.unit.Dp

object SpacingTokens {
    val Space0: Dp = Dp(0.0f)

    val Space1: Dp = Dp(1.0f)

    val Space3: Dp = Dp(3.0f)

    val Space6: Dp = Dp(6.0f)

    val Space8: Dp = Dp(8.0f)

    val Space12: Dp = Dp(12.0f)
}
