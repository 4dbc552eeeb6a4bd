/*
 * Dimen variant holding an unscaled dp value that resolve multiplies by display density.
 */
package ui.dimen

internal class Dp(val dp: Float) : Dimen()
