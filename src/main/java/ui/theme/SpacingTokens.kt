package ui.theme

import r2.h_2

/**
 * Other token objects share these values, so changing one here moves them all.
 */
object SpacingTokens {
    val Space0: h_2 = h_2(0.0f)

    val Space1: h_2 = h_2(1.0f)

    val Space3: h_2 = h_2(3.0f)

    val Space6: h_2 = h_2(6.0f)

    val Space8: h_2 = h_2(8.0f)

    val Space12: h_2 = h_2(12.0f)
}
