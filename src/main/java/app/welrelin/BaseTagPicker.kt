/*
 * Renders a toggleable tag chip: a row with text and, once checked, a trailing dismiss icon.
 * Background, border and text colors are picked on each recomposition from the enabled flag, the
 * checked state and a press state. That press state is collected from the interaction source that
 * the row's clickable reports to. Tapping the row flips checked and then calls onClick, while
 * tapping the icon clears checked and then calls onDismiss. When the caller passes checked, the
 * state is shared with it; otherwise it is remembered locally.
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.theme.Spacing
import app.common.holder.SharedHolder
import app.icons.CrossCircleFilled16

/**
 * Every color and size comes from the caller; only the outer margin, the text's end gap when
 * checked and the icon are fixed here.
 */
@Composable
fun BaseTagPicker(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: MutableState<Boolean> = remember { mutableStateOf(false) },
    onClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    bgDefault: Color,
    bgPressed: Color,
    bgChecked: Color,
    bgCheckedPressed: Color,
    bgDisabled: Color,
    borderDefault: Color,
    borderPressed: Color,
    borderChecked: Color,
    borderCheckedPressed: Color,
    borderDisabled: Color,
    textDefault: Color,
    textPressed: Color,
    textChecked: Color,
    textCheckedPressed: Color,
    textDisabled: Color,
    padding: PaddingValues,
    iconOffset: Dp,
    cornerRadius: Dp,
    typographyText: TextStyle,
    ) {

    // Shared with the row's clickable so isPressed tracks presses on the row, and remembered so it
    // survives recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()

    // The branches apply in this order: disabled, then checked and pressed, then checked, then
    // pressed, with these defaults as the fallback. For example, an enabled checked chip held down
    // uses the CheckedPressed set, and a disabled chip ignores both states.
    var containerColor = bgDefault
    var contentColor = textDefault
    var borderColor = borderDefault

    if (!enabled) {
        containerColor = bgDisabled
        contentColor = textDisabled
        borderColor = borderDisabled
    } else if (isPressed.value && checked.value) {
        containerColor = bgCheckedPressed
        contentColor = textCheckedPressed
        borderColor = borderCheckedPressed
    } else if (checked.value) {
        containerColor = bgChecked
        contentColor = textChecked
        borderColor = borderChecked
    } else if (isPressed.value) {
        containerColor = bgPressed
        contentColor = textPressed
        borderColor = borderPressed
    }

    // When checked, the dismiss icon follows the text, so the text only keeps a small gap at its end
    val textEndPadding = if (checked.value) Spacing.textSpacing else padding.calculateStartPadding(LayoutDirection.Ltr)

    // The outer Spacing.textSpacing padding comes before clip, so it acts as a margin outside the
    // rounded background and border. The caller's modifier is applied last, inside the clickable
    // area.
    Row(
        modifier = Modifier
            .padding(Spacing.textSpacing)
            .clip(RoundedCornerShape(cornerRadius))
            .background(containerColor)
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .then(
                if (enabled) {
                    // Only an enabled chip gets a clickable, so a disabled one neither toggles nor
                    // reports presses. Indication is null because press feedback comes from the
                    // color sets.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        role = Role.Button,
                        onClick = { checked.value = !checked.value; onClick() },
                    )
                } else {
                    Modifier
                }
            ).then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Padding sides are resolved as left-to-right whatever the layout direction. When
        // unchecked, the start value is reused for the end, giving equal horizontal insets.
        Text(
            text = text,
            modifier = Modifier.padding(
                start = padding.calculateStartPadding(LayoutDirection.Ltr),
                top = padding.calculateTopPadding(),
                end = textEndPadding,
                bottom = padding.calculateBottomPadding(),
            ),
            color = contentColor,
            style = typographyText,
        )
        if (checked.value) {
            // The icon uses iconOffset as its start gap and the padding's end value on its far
            // side. Its clickable has a separate interaction source, so pressing it does not
            // change isPressed. Setting checked to false removes the icon on the next
            // recomposition.
            Icon(
                imageVector = SharedHolder.CrossCircleFilled16,
                contentDescription = "",
                modifier = Modifier
                    .padding(
                        start = iconOffset,
                        top = padding.calculateTopPadding(),
                        end = padding.calculateEndPadding(LayoutDirection.Ltr),
                        bottom = padding.calculateBottomPadding(),
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { checked.value = false; onDismiss() },
                    ),
                tint = contentColor,
            )
        }
    }
}
