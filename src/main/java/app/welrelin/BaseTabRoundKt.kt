/*
 * Draws a rounded, clickable tab that shows an optional icon followed by a text label. One
 * remembered interaction source drives both the click handling and the pressed flag. That flag,
 * together with selected and disabled, picks one of five colors each for the background, the
 * border and the content. The caller's padding is split between the icon and the text, so the row
 * keeps the given start, top, end and bottom insets.
 */
package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.Spacing

/**
 * None of the fifteen color parameters has a default, so each caller must supply the full palette.
 */
@Composable
fun BaseTabRound(
    text: String,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    contentDescription: String? = null,
    selected: Boolean = false,
    disabled: Boolean = false,
    onClick: () -> Unit = EmptyAction,
    backgroundColor: Color,
    backgroundColorPressed: Color,
    backgroundColorDisabled: Color,
    backgroundColorSelected: Color,
    backgroundColorPressedSelected: Color,
    borderColor: Color,
    borderColorPressed: Color,
    borderColorDisabled: Color,
    borderColorSelected: Color,
    borderColorPressedSelected: Color,
    contentColor: Color,
    contentColorPressed: Color,
    contentColorDisabled: Color,
    contentColorSelected: Color,
    contentColorPressedSelected: Color,
    padding: PaddingValues,
    iconEndPadding: Dp = Spacing.iconTextSpacing,
    cornerRadius: Dp,
    typographyText: TextStyle,
) {
    // Remembered so the same source survives recomposition and is shared by clickable and the
    // pressed-state collector below.
    val interactionSource = remember { MutableInteractionSource() }
    // Becomes true while a press is in progress, and the recomposition this triggers reselects all
    // three colors.
    val isPressed by interactionSource.collectIsPressedAsState()
    // The disabled colors take precedence over the selected and pressed ones
    val colorBackgroundState = when {
        disabled -> backgroundColorDisabled
        // Checked before plain selected, so a tab that is both selected and pressed gets
        // backgroundColorPressedSelected rather than backgroundColorSelected.
        isPressed && selected -> backgroundColorPressedSelected
        selected -> backgroundColorSelected
        isPressed -> backgroundColorPressed
        else -> backgroundColor
    }
    // Uses the same priority order as the background, so the border and the background always
    // reflect the same state.
    val borderColorState = when {
        disabled -> borderColorDisabled
        isPressed && selected -> borderColorPressedSelected
        selected -> borderColorSelected
        isPressed -> borderColorPressed
        else -> borderColor
    }
    // This one color tints the icon and colors the text, so both change together.
    val contentColorState = when {
        disabled -> contentColorDisabled
        isPressed && selected -> contentColorPressedSelected
        selected -> contentColorSelected
        isPressed -> contentColorPressed
        else -> contentColor
    }
    // With an icon the text starts right after it, otherwise it takes the start padding
    val textStartPadding = if (icon != null) {
        // The icon already adds iconEndPadding after itself, so with the defaults the gap between
        // icon and text is twice Spacing.iconTextSpacing.
        Spacing.iconTextSpacing
    } else {
        // Start and end paddings are read with a fixed left-to-right direction, whatever the
        // current layout direction is.
        padding.calculateStartPadding(LayoutDirection.Ltr)
    }
    // The outer tab padding sits outside the clipped background and border, while the caller's
    // modifier comes after clickable and so applies inside the shape. With a null indication there
    // is no ripple, so press feedback comes only from the pressed colors.
    Row(
        modifier = Modifier
            .padding(Spacing.tabOuterPadding)
            .clip(RoundedCornerShape(cornerRadius))
            .background(colorBackgroundState)
            .border(1.dp, borderColorState, RoundedCornerShape(cornerRadius))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = !disabled,
                role = Role.Button,
                onClick = { onClick() },
            )
            .then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without an icon, the text alone carries the start padding.
        if (icon != null) {
            // Takes the caller's start, top and bottom padding, but uses iconEndPadding in place
            // of the end padding, which goes to the text.
            Icon(
                painter = icon,
                contentDescription = contentDescription,
                modifier = Modifier
                    .padding(
                        start = padding.calculateStartPadding(LayoutDirection.Ltr),
                        top = padding.calculateTopPadding(),
                        end = iconEndPadding,
                        bottom = padding.calculateBottomPadding(),
                    ),
                tint = contentColorState,
            )
        }
        // Always takes the caller's top, bottom and end padding, while its start padding depends
        // on whether an icon comes before it.
        Text(
            text = text,
            modifier = Modifier
                .padding(
                    start = textStartPadding,
                    top = padding.calculateTopPadding(),
                    end = padding.calculateEndPadding(LayoutDirection.Ltr),
                    bottom = padding.calculateBottomPadding(),
                ),
            color = contentColorState,
            style = typographyText,
        )
    }
}
