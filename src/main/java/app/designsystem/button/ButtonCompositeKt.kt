/*
 * Defines four public composable button variants, each a thin wrapper that passes the caller's
 * text, modifier, enabled and loading flags, icons, icon content descriptions and click handler
 * unchanged to ButtonComposite. Each variant adds only a fixed set of styling values: a
 * ButtonColors built from ThemeAccess.colors tokens, content padding, content spacing, a body
 * size, a corner radius and a TextStyles style. No state is kept here. Every call reads the theme
 * colors again and builds a new ButtonColors and PaddingValues, so changing a value in one variant
 * leaves the others as they are.
 */
package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import designsystem.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.ButtonColors

/**
 * Small link variant. It is the only one of the four with Spacing.spacingSmall padding on all four
 * sides. The other three use spacingMedium at start and end and spacingLarge at top and bottom.
 */
@Composable
public fun ButtonCompositeLinkSmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    onClick: () -> Unit = {}
) {
    val colors = ThemeAccess.colors
    // All three container slots and all three border slots get the same primaryBackground token,
    // so in this variant only the content colors differ between modes.
    ButtonComposite(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = ButtonColors(
            defaultContainerColor = colors.primaryBackground,
            highContrastContainerColor = colors.primaryBackground,
            darkContainerColor = colors.primaryBackground,
            brightContentColor = colors.disabledBackground,
            defaultContentColor = colors.disabledText,
            darkContentColor = colors.disabledBorder,
            borderDefaultColor = colors.primaryBackground,
            borderHighContrastColor = colors.primaryBackground,
            borderDarkColor = colors.primaryBackground,
        ),
        contentPadding = PaddingValues(
            start = Spacing.spacingSmall,
            top = Spacing.spacingSmall,
            end = Spacing.spacingSmall,
            bottom = Spacing.spacingSmall,
        ),
        contentSpacing = Spacing.spacingLarge,
        bodySize = 16.dp,
        contentCornerRadius = Spacing.radiusMedium,
        compositeStyle = TextStyles.componentsMobileButtonSmallDefault(),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingIconContentDescription = leadingIconContentDescription,
        trailingIconContentDescription = trailingIconContentDescription,
    )
}

/**
 * Shares its colors, padding, content spacing and corner radius with
 * ButtonCompositeSecondarySmall. The two differ only in bodySize (24.dp here, 16.dp there) and in
 * using the medium rather than the small button text style.
 */
@Composable
public fun ButtonCompositeSecondaryMedium(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    onClick: () -> Unit = {}
) {
    // Read each time this function composes, so the ButtonColors below is built from the palette
    // ThemeAccess returns at that moment.
    val colors = ThemeAccess.colors
    // Each border color here matches the container color of the same mode (inverseText,
    // secondaryBackground, primaryText). ButtonCompositeTagSmall is the variant where border and
    // container tokens differ.
    ButtonComposite(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = ButtonColors(
            defaultContainerColor = colors.inverseText,
            highContrastContainerColor = colors.secondaryBackground,
            darkContainerColor = colors.primaryText,
            brightContentColor = colors.secondaryText,
            defaultContentColor = colors.secondaryText,
            darkContentColor = colors.border,
            borderDefaultColor = colors.inverseText,
            borderHighContrastColor = colors.secondaryBackground,
            borderDarkColor = colors.primaryText,
        ),
        contentPadding = PaddingValues(
            start = Spacing.spacingMedium,
            top = Spacing.spacingLarge,
            end = Spacing.spacingMedium,
            bottom = Spacing.spacingLarge,
        ),
        contentSpacing = Spacing.spacingLarge,
        bodySize = 24.dp,
        contentCornerRadius = Spacing.radiusMedium,
        compositeStyle = TextStyles.componentsMobileButtonMediumDefault(),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingIconContentDescription = leadingIconContentDescription,
        trailingIconContentDescription = trailingIconContentDescription,
    )
}

/**
 * Its colors and padding are written out again instead of being shared with
 * ButtonCompositeSecondaryMedium, so editing either variant does not change the other.
 */
@Composable
public fun ButtonCompositeSecondarySmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    onClick: () -> Unit = {}
) {
    val colors = ThemeAccess.colors
    ButtonComposite(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = ButtonColors(
            defaultContainerColor = colors.inverseText,
            highContrastContainerColor = colors.secondaryBackground,
            darkContainerColor = colors.primaryText,
            brightContentColor = colors.secondaryText,
            defaultContentColor = colors.secondaryText,
            darkContentColor = colors.border,
            borderDefaultColor = colors.inverseText,
            borderHighContrastColor = colors.secondaryBackground,
            borderDarkColor = colors.primaryText,
        ),
        contentPadding = PaddingValues(
            start = Spacing.spacingMedium,
            top = Spacing.spacingLarge,
            end = Spacing.spacingMedium,
            bottom = Spacing.spacingLarge,
        ),
        contentSpacing = Spacing.spacingLarge,
        bodySize = 16.dp,
        contentCornerRadius = Spacing.radiusMedium,
        compositeStyle = TextStyles.componentsMobileButtonSmallDefault(),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingIconContentDescription = leadingIconContentDescription,
        trailingIconContentDescription = trailingIconContentDescription,
    )
}

/**
 * Tag variant, the only one of the four whose contentCornerRadius is Spacing.radiusSmall. The
 * others use radiusMedium.
 */
@Composable
public fun ButtonCompositeTagSmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    onClick: () -> Unit = {},
) {
    val colors = ThemeAccess.colors

    // Each mode here sets its border from a different token than its container, for example a
    // tagBackground container with a ripple border in the default mode. This makes fill and
    // outline independent, unlike the secondary variants.
    ButtonComposite(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = ButtonColors(
            defaultContainerColor = colors.tagBackground,
            highContrastContainerColor = colors.pressedBackground,
            darkContainerColor = colors.pressedText,
            brightContentColor = colors.secondaryText,
            defaultContentColor = colors.tagDisabledText,
            darkContentColor = colors.border,
            borderDefaultColor = colors.ripple,
            borderHighContrastColor = colors.focusedBorder,
            borderDarkColor = colors.linkText,
        ),
        contentPadding = PaddingValues(
            start = Spacing.spacingMedium,
            top = Spacing.spacingLarge,
            end = Spacing.spacingMedium,
            bottom = Spacing.spacingLarge,
        ),
        contentSpacing = Spacing.spacingLarge,
        bodySize = 16.dp,
        contentCornerRadius = Spacing.radiusSmall,
        compositeStyle = TextStyles.componentsMobileButtonSmallDefault(),
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        leadingIconContentDescription = leadingIconContentDescription,
        trailingIconContentDescription = trailingIconContentDescription,
    )
}
