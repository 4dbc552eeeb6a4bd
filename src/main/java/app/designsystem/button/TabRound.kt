/*
 * Renders a rounded tab by handing all layout and interaction to BaseTabRound. It supplies the
 * colours from ThemeAccess.colors, spacing from Spacing and a text style from TextStyles, all read
 * again on every call.
 */
package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.designsystem.ThemeAccess
import app.graphics.IconImage
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.BaseTabRound

/**
 * Callers control only content and state. Every colour, padding, gap, icon size and text style
 * comes from the theme, so visual changes belong in the mapping below.
 */
@Composable
public fun TabRound(
    text: String,
    modifier: Modifier = Modifier,
    leading: IconImage? = null,
    label: String? = null,
    enabled: Boolean = false,
    selected: Boolean = false,
    onClick: () -> Unit = {},
) {
    val colors = ThemeAccess.colors
    // The padding uses the same horizontal value on both sides and the same vertical value at top
    // and bottom.
    var paddingValue: PaddingValues = PaddingValues(Spacing.horizontalPadding, Spacing.verticalPadding, Spacing.horizontalPadding, Spacing.verticalPadding)
    BaseTabRound(
        text = text,
        modifier = modifier,
        leading = leading,
        label = label,
        enabled = enabled,
        selected = selected,
        onClick = onClick,
        backgroundColourActive = colors.backgroundActive,
        backgroundColourFocus = colors.backgroundFocus,
        backgroundColourInactive = colors.backgroundInactive,
        backgroundColourSelected = colors.backgroundActive,
        backgroundColourSelectedFocus = colors.backgroundFocus,
        textColourActive = colors.textActive,
        textColourInactive = colors.textInactive,
        textColourSelected = colors.textSelected,
        iconColourActive = colors.textActive,
        iconColourInactive = colors.textInactive,
        iconColourSelected = colors.iconSelected,
        borderColour = colors.border,
        focusedBorderColour = colors.borderFocused,
        selectedBorderColour = colors.borderSelected,
        contentColourError = colors.contentError,
        contentPadding = paddingValue,
        gap = Spacing.gap,
        iconSize = Spacing.iconSize,
        textStyle = TextStyles.componentsMobileButtonSmallDefault(),
    )
}
