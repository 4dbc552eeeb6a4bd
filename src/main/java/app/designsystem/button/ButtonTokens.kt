/*
 * Maps each token to exactly one spacing step or one colour role, so components read token names
 * and a scheme change moves them all together. Several tokens resolve to the same role. Primary
 * and promo are identical. Secondary default and dark are both the divider. The composite
 * backgrounds repeat the filled button roles.
 */
package app.designsystem.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.theme.ColorScheme
import app.theme.Spacing

// Sizes and colour roles of the design system's buttons and checkboxes, drawn from the app's
// spacing steps and from the colour roles that every scheme gives.

internal fun Spacing.buttonLargeHorizontalPadding(): Dp = padding24
/**
 * Large buttons pad 24 horizontally and 16 vertically. Medium buttons use 16 and 12. Both sizes
 * keep the same space8 gap.
 */
internal fun Spacing.buttonLargeVerticalPadding(): Dp = padding16
internal fun Spacing.buttonLargeGap(): Dp = space8
internal fun Spacing.buttonMediumHorizontalPadding(): Dp = padding16
internal fun Spacing.buttonMediumVerticalPadding(): Dp = padding12
internal fun Spacing.buttonMediumGap(): Dp = space8
/**
 * Icon buttons use one value, padding8, rather than separate horizontal and vertical steps.
 */
internal fun Spacing.iconButtonPadding(): Dp = padding8
/**
 * These are plain aliases of the spacing scale's small, medium and large steps.
 */
internal val Spacing.spacingSmall: Dp get() = small
internal val Spacing.spacingMedium: Dp get() = medium
internal val Spacing.spacingLarge: Dp get() = large

// Filled buttons: primary and promo on the accent, secondary on the divider tone.
internal fun ColorScheme.primaryDefault(): Color = accent
/**
 * In each filled style, HighContrast maps to the pressed accent and Dark to the disabled accent.
 * Content over them is inverse text or its disabled tone.
 */
internal fun ColorScheme.primaryHighContrast(): Color = accentPressed
internal fun ColorScheme.primaryDark(): Color = accentDisabled
internal fun ColorScheme.primaryContent(): Color = textInverse
internal fun ColorScheme.primaryDarkContent(): Color = textInverseDisabled
/**
 * Promo resolves to exactly the primary colours, so the two look the same under every scheme.
 */
internal fun ColorScheme.promoDefault(): Color = accent
internal fun ColorScheme.promoHighContrast(): Color = accentPressed
internal fun ColorScheme.promoDark(): Color = accentDisabled
internal fun ColorScheme.promoContent(): Color = textInverse
internal fun ColorScheme.promoDarkContent(): Color = textInverseDisabled
/**
 * Default and dark are both the divider, so only their content tells them apart: textPrimary
 * versus textDisabled.
 */
internal fun ColorScheme.secondaryDefault(): Color = divider
internal fun ColorScheme.secondaryHighContrast(): Color = textDisabled
internal fun ColorScheme.secondaryDark(): Color = divider
internal fun ColorScheme.secondaryContent(): Color = textPrimary
internal fun ColorScheme.secondaryDarkContent(): Color = textDisabled

/**
 * These tokens go through the secondary functions above, so changing those changes these too.
 */
internal fun ColorScheme.buttonSecondaryBackground(): Color = secondaryDefault()
internal fun ColorScheme.buttonSecondaryBackgroundPressed(): Color = secondaryHighContrast()
internal fun ColorScheme.buttonSecondaryBackgroundDisabled(): Color = secondaryDark()

// Text buttons: no fill, accent-coloured label.
internal fun ColorScheme.textDefault(): Color = transparent
/**
 * Text buttons use the divider as their high-contrast fill.
 */
internal fun ColorScheme.textHighContrast(): Color = divider
internal fun ColorScheme.textContent(): Color = accent
internal fun ColorScheme.textBrightContent(): Color = accentPressed
internal fun ColorScheme.textDarkContent(): Color = textDisabled

// Composite buttons.
internal val ColorScheme.primaryBackground: Color get() = accent
/**
 * primaryBackground repeats primaryDefault's accent. disabledBackground and disabledBorder are
 * both accentDisabled.
 */
internal val ColorScheme.secondaryBackground: Color get() = divider
internal val ColorScheme.inverseText: Color get() = textInverse
internal val ColorScheme.disabledBackground: Color get() = accentDisabled
internal val ColorScheme.disabledText: Color get() = textDisabled
internal val ColorScheme.disabledBorder: Color get() = accentDisabled
internal val ColorScheme.pressedBackground: Color get() = accentPressed
internal val ColorScheme.pressedText: Color get() = textPrimary
internal val ColorScheme.tagDisabledText: Color get() = textDisabled
internal val ColorScheme.ripple: Color get() = divider
internal val ColorScheme.focusedBorder: Color get() = accentPressed

// Checkboxes: an accent box with an inverse check when on.
internal fun ColorScheme.checkboxBackground(): Color = transparent
/**
 * When checked, the background and border are both accent. Unchecked, the background is
 * transparent with a textDisabled border.
 */
internal fun ColorScheme.checkboxBackgroundOn(): Color = accent
internal fun ColorScheme.checkboxBorder(): Color = textDisabled
internal fun ColorScheme.checkboxBorderOn(): Color = accent
internal fun ColorScheme.checkboxBorderDisabled(): Color = accentDisabled
internal fun ColorScheme.checkboxCheck(): Color = textInverse
/**
 * A checked but disabled box draws its check in the disabled inverse text tone.
 */
internal fun ColorScheme.checkboxCheckOnDisabled(): Color = textInverseDisabled
internal fun ColorScheme.checkboxLabel(): Color = textPrimary
