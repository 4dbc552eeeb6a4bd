/*
 * Builds the app's themed button variants as thin Compose wrappers around BaseButton. Each
 * composable reads one color family from DesignTheme.colors into a ButtonColors, then picks
 * padding, gap, corner radius and text style from Spacing, fixed dp values and TextStyles. Text,
 * modifier, enabled, loading and onClick are forwarded to BaseButton unchanged. The functions
 * share no state and read every value at call time, so editing one variant leaves the others
 * alone.
 */
package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.designsystem.DesignTheme
import app.theme.Spacing
import app.theme.TextStyles
import app.welrelin.BaseButton
import app.welrelin.ButtonColors

/**
 * Primary, large: primary colors with large padding, large gap, large text style and 24.dp
 * corners. The defaults give an enabled, non-loading button whose click does nothing.
 */
@Composable
fun ButtonDefaultPrimaryLarge(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The border colors repeat the container colors, so each border matches its fill. Both bright
    // and default content use primaryContent, so only the dark variant gets its own content color.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.primaryDefault(),
        highContrastContainerColor = DesignTheme.colors.primaryHighContrast(),
        darkContainerColor = DesignTheme.colors.primaryDark(),
        brightContentColor = DesignTheme.colors.primaryContent(),
        defaultContentColor = DesignTheme.colors.primaryContent(),
        darkContentColor = DesignTheme.colors.primaryDarkContent(),
        borderDefaultColor = DesignTheme.colors.primaryDefault(),
        borderHighContrastColor = DesignTheme.colors.primaryHighContrast(),
        borderDarkColor = DesignTheme.colors.primaryDark()
    )

    // PaddingValues takes start, top, end and bottom in that order, so horizontal padding goes on
    // both sides and vertical padding on top and bottom.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonLargeHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding(),
            Spacing.buttonLargeHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding()
        ),
        spacing = Spacing.buttonLargeGap(),
        cornerRadius = 24.dp,
        style = TextStyles.componentsMobileButtonLargeDefault()
    )
}

/**
 * Primary, medium: the same colors as the large primary button. Only the spacing tokens and the
 * text style change to their medium forms, and the corner radius stays 24.dp.
 */
@Composable
fun ButtonDefaultPrimaryMedium(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // This palette is built exactly like the large primary one, so a change to primary colors has
    // to be made in every primary variant.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.primaryDefault(),
        highContrastContainerColor = DesignTheme.colors.primaryHighContrast(),
        darkContainerColor = DesignTheme.colors.primaryDark(),
        brightContentColor = DesignTheme.colors.primaryContent(),
        defaultContentColor = DesignTheme.colors.primaryContent(),
        darkContentColor = DesignTheme.colors.primaryDarkContent(),
        borderDefaultColor = DesignTheme.colors.primaryDefault(),
        borderHighContrastColor = DesignTheme.colors.primaryHighContrast(),
        borderDarkColor = DesignTheme.colors.primaryDark()
    )

    // Uses medium padding and gap, so this button is smaller than the large one while keeping the
    // same colors and corners.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding()
        ),
        spacing = Spacing.buttonMediumGap(),
        cornerRadius = 24.dp,
        style = TextStyles.componentsMobileButtonMediumDefault()
    )
}

/**
 * Primary, small: reuses the medium padding and gap tokens. Only the text style and the 16.dp
 * corner radius make it differ from the medium primary button.
 */
@Composable
fun ButtonDefaultPrimarySmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // This is the same primary palette as the other primary variants. The trailing comma has no
    // effect on the call.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.primaryDefault(),
        highContrastContainerColor = DesignTheme.colors.primaryHighContrast(),
        darkContainerColor = DesignTheme.colors.primaryDark(),
        brightContentColor = DesignTheme.colors.primaryContent(),
        defaultContentColor = DesignTheme.colors.primaryContent(),
        darkContentColor = DesignTheme.colors.primaryDarkContent(),
        borderDefaultColor = DesignTheme.colors.primaryDefault(),
        borderHighContrastColor = DesignTheme.colors.primaryHighContrast(),
        borderDarkColor = DesignTheme.colors.primaryDark(),
    )

    // There are no small spacing tokens here. The medium ones are passed, so changing the medium
    // values also resizes this button.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding()
        ),
        spacing = Spacing.buttonMediumGap(),
        cornerRadius = 16.dp,
        style = TextStyles.componentsMobileButtonSmallDefault()
    )
}

/**
 * Promo, large: the same sizing as the large primary button, with the promo color family in place
 * of primary.
 */
@Composable
fun ButtonDefaultPromoLarge(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // Promo colors follow the primary pattern: borders copy the containers, and bright and default
    // content share promoContent.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.promoDefault(),
        highContrastContainerColor = DesignTheme.colors.promoHighContrast(),
        darkContainerColor = DesignTheme.colors.promoDark(),
        brightContentColor = DesignTheme.colors.promoContent(),
        defaultContentColor = DesignTheme.colors.promoContent(),
        darkContentColor = DesignTheme.colors.promoDarkContent(),
        borderDefaultColor = DesignTheme.colors.promoDefault(),
        borderHighContrastColor = DesignTheme.colors.promoHighContrast(),
        borderDarkColor = DesignTheme.colors.promoDark(),
    )

    // The padding, gap, 24.dp radius and large text style match the large primary button exactly.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonLargeHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding(),
            Spacing.buttonLargeHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding()
        ),
        spacing = Spacing.buttonLargeGap(),
        cornerRadius = 24.dp,
        style = TextStyles.componentsMobileButtonLargeDefault()
    )
}

/**
 * Secondary, medium: the secondary color family with the same sizing as the medium primary button.
 */
@Composable
fun ButtonDefaultSecondaryMedium(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {},
) {
    // Secondary colors follow the same mapping: borders equal the containers, and bright and
    // default content both use secondaryContent.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.secondaryDefault(),
        highContrastContainerColor = DesignTheme.colors.secondaryHighContrast(),
        darkContainerColor = DesignTheme.colors.secondaryDark(),
        brightContentColor = DesignTheme.colors.secondaryContent(),
        defaultContentColor = DesignTheme.colors.secondaryContent(),
        darkContentColor = DesignTheme.colors.secondaryDarkContent(),
        borderDefaultColor = DesignTheme.colors.secondaryDefault(),
        borderHighContrastColor = DesignTheme.colors.secondaryHighContrast(),
        borderDarkColor = DesignTheme.colors.secondaryDark(),
    )

    // These are medium spacing tokens with 24.dp corners, the same as the medium primary button.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonMediumVerticalPadding()
        ),
        spacing = Spacing.buttonMediumGap(),
        cornerRadius = 24.dp,
        style = TextStyles.componentsMobileButtonMediumDefault()
    )
}

/**
 * Text, medium: uses the text color family, which is mapped differently from the primary, promo
 * and secondary families.
 */
@Composable
fun ButtonDefaultTextMedium(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {},
) {
    // The dark container and dark border reuse textDefault rather than a separate dark color.
    // Bright content comes from textBrightContent, so here the bright and default content colors
    // can differ.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.textDefault(),
        highContrastContainerColor = DesignTheme.colors.textHighContrast(),
        darkContainerColor = DesignTheme.colors.textDefault(),
        brightContentColor = DesignTheme.colors.textBrightContent(),
        defaultContentColor = DesignTheme.colors.textContent(),
        darkContentColor = DesignTheme.colors.textDarkContent(),
        borderDefaultColor = DesignTheme.colors.textDefault(),
        borderHighContrastColor = DesignTheme.colors.textHighContrast(),
        borderDarkColor = DesignTheme.colors.textDefault()
    )

    // Mixes tokens: medium horizontal padding on start and end, but large vertical padding on top
    // and bottom.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding(),
            Spacing.buttonMediumHorizontalPadding(),
            Spacing.buttonLargeVerticalPadding()
        ),
        spacing = Spacing.buttonMediumGap(),
        cornerRadius = 24.dp,
        style = TextStyles.componentsMobileButtonMediumDefault()
    )
}

/**
 * Text, small: the same text color mapping as the medium text button, with 16.dp corners and the
 * small text style.
 */
@Composable
fun ButtonDefaultTextSmall(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The same color mapping as the medium text button, with textDefault again standing in for the
    // dark container and dark border.
    val colors = ButtonColors(
        defaultContainerColor = DesignTheme.colors.textDefault(),
        highContrastContainerColor = DesignTheme.colors.textHighContrast(),
        darkContainerColor = DesignTheme.colors.textDefault(),
        brightContentColor = DesignTheme.colors.textBrightContent(),
        defaultContentColor = DesignTheme.colors.textContent(),
        darkContentColor = DesignTheme.colors.textDarkContent(),
        borderDefaultColor = DesignTheme.colors.textDefault(),
        borderHighContrastColor = DesignTheme.colors.textHighContrast(),
        borderDarkColor = DesignTheme.colors.textDefault(),
    )

    // buttonMediumVerticalPadding is used on all four sides, so start and end padding equal top
    // and bottom padding instead of using the horizontal token.
    BaseButton(
        text = text,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        onClick = onClick,
        colors = colors,
        padding = PaddingValues(
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumVerticalPadding(),
            Spacing.buttonMediumVerticalPadding()
        ),
        spacing = Spacing.buttonMediumGap(),
        cornerRadius = 16.dp,
        style = TextStyles.componentsMobileButtonSmallDefault()
    )
}
