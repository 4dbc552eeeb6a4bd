/*
 * Draws the library's buttons through one shared core. Each public-facing wrapper (text with
 * optional icons, plain single-line text, icon only) remembers an interaction source, reads its
 * pressed state, resolves ButtonColors into one background/content/border set with resolveStyle,
 * builds a rounded shape and passes everything to KpbButton. KpbButton paints border and
 * background, wires clicks through that same interaction source, and overlays a loader on the
 * content, choosing which is visible by alpha. The interaction source given to KpbButton must be
 * the one whose pressed state was read, otherwise the pressed colours never appear.
 */
package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.designsystem.KpbThemeAccess

/**
 * Core button box that every wrapper below calls. Loader and content are both always composed and
 * only their alpha changes, so the button keeps the size of its content while loading. Clicks
 * depend only on enabled, so onClick still fires during loading unless the caller also passes
 * enabled = false.
 */
@Composable
internal fun KpbButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    colors: ResolvedButtonColors,
    shape: Shape,
    padding: PaddingValues = ButtonDefaults.ContentPadding,
    loaderSize: Dp = 16.dp,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable RowScope.() -> Unit,
) {
    // Exactly one of loaderAlpha and contentAlpha is 1f at a time: loading = true gives loader 1f
    // and content 0f, loading = false gives the reverse.
    val loaderAlpha = if (loading) 1f else 0f

    // Content should be hidden when loading
    val contentAlpha = if (!loading) 1f else 0f

    // Border and background take the same shape before clip, so all three share one outline. The
    // padding comes after clickable, so the padded margin is part of the touch area. indication =
    // null means pressing shows no ripple, and the only press feedback is the colour change the
    // wrappers derive from interactionSource.
    Box(
        modifier = modifier
            .border(1.dp, colors.border, shape)
            .background(colors.background, shape)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(padding)
            .semantics { role = Role.Button },
        contentAlignment = Alignment.Center
    ) {
        // Centred on top of the content by the Box, sized to loaderSize (the wrappers pass their
        // iconSize) and tinted from the theme rather than from the resolved button colours.
        Loader(
            modifier = Modifier
                .size(loaderSize)
                .alpha(loaderAlpha),
            color = KpbThemeAccess.colors.loaderColor,
        )

        // An alpha of 0 hides the row without removing it from layout, so it still sets the box's
        // measured size.
        Row(
            modifier = Modifier.alpha(contentAlpha)
        ) {
            content()
        }
    }
}

@Composable
internal fun KpbButtonComposite(
    text: AnnotatedString,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    colors: ButtonColors,
    padding: PaddingValues,
    iconSpacing: Dp,
    cornerRadius: Dp,
    iconSize: Dp,
    textStyle: TextStyle,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingContentDescription: String = "",
    trailingContentDescription: String = ""
) {
    // Remembered so the same source survives recomposition; it feeds both the pressed-state read
    // here and the clickable inside KpbButton.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shadows the colors parameter; a change in isPressed recomposes this function and picks a new
    // colour set.
    val colors = colors.resolveStyle(enabled, isPressed, loading)
    val shape = RoundedCornerShape(cornerRadius)

    KpbButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = colors,
        shape = shape,
        padding = padding,
        loaderSize = iconSize,
        interactionSource = interactionSource
    ) {
        // Leading icon
        if (leadingIcon != null) {
            // Icons and text all take the resolved content colour, so they switch colour together
            // when the state changes. The spacing goes only on the side facing the label.
            Icon(
                painter = leadingIcon,
                contentDescription = leadingContentDescription,
                modifier = Modifier
                    .padding(end = iconSpacing)
                    .size(iconSize),
                tint = colors.content
            )
        }

        // Label text
        Text(
            text = text,
            modifier = Modifier
                .padding(0.dp)
                .align(Alignment.CenterVertically),
            color = colors.content,
            style = textStyle
        )

        // Trailing icon
        if (trailingIcon != null) {
            Icon(
                painter = trailingIcon,
                contentDescription = trailingContentDescription,
                modifier = Modifier
                    .padding(start = iconSpacing)
                    .size(iconSize),
                tint = colors.content
            )
        }
    }
}

/**
 * Text-only variant with no icons; the label is limited to one line. iconSize here only sizes the
 * loader.
 */
@Composable
internal fun KpbButtonDefault(
    text: AnnotatedString,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    colors: ButtonColors,
    padding: PaddingValues,
    cornerRadius: Dp,
    iconSize: Dp,
    textStyle: TextStyle,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val colors = colors.resolveStyle(enabled, isPressed, loading)
    val shape = RoundedCornerShape(cornerRadius)

    KpbButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = colors,
        shape = shape,
        padding = padding,
        loaderSize = iconSize,
        interactionSource = interactionSource
    ) {
        // Label text
        Text(
            text = text,
            modifier = Modifier.padding(0.dp),
            color = colors.content,
            style = textStyle,
            maxLines = 1,
        )
    }
}

/**
 * Icon-only variant. iconSize sizes both the icon and the loader, so the two are the same size
 * when the loader replaces the icon.
 */
@Composable
internal fun KpbButtonIcon(
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    colors: ButtonColors,
    padding: PaddingValues,
    cornerRadius: Dp,
    icon: Painter,
    contentDescription: String = "",
    iconSize: Dp = 24.dp,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val colors = colors.resolveStyle(enabled, isPressed, loading)
    val shape = RoundedCornerShape(cornerRadius)

    KpbButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        loading = loading,
        colors = colors,
        shape = shape,
        padding = padding,
        loaderSize = iconSize,
        interactionSource = interactionSource
    ) {
        Icon(
            painter = icon,
            contentDescription = contentDescription,
            modifier = Modifier
                .size(iconSize),
            tint = colors.content
        )
    }
}

/**
 * Picks a colour set from state. Loading counts as inactive. For example, enabled = true,
 * isLoading = false and isPressed = true gives the high-contrast set. enabled = true with
 * isLoading = true gives the dark set whatever isPressed is.
 */
internal fun ButtonColors.resolveStyle(
    enabled: Boolean,
    isPressed: Boolean,
    isLoading: Boolean = false,
): ResolvedButtonColors {
    // Being pressed only matters when the button is both enabled and not loading.
    return if (enabled && !isLoading) {
        if (isPressed) {
            ResolvedButtonColors(
                background = highContrastContainerColor,
                content = brightContentColor,
                border = borderHighContrastColor,
            )
        } else {
            ResolvedButtonColors(
                background = defaultContainerColor,
                content = defaultContentColor,
                border = borderDefaultColor,
            )
        }
    } else {
        // Disabled and loading buttons share this one dark set, so the two states look the same
        // apart from the loader.
        ResolvedButtonColors(
            background = darkContainerColor,
            content = darkContentColor,
            border = borderDarkColor
        )
    }
}
