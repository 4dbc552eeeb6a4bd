/*
 * Lays out a full-width row with a text label followed by a themed switch. The label and the
 * switch share one MutableState: the switch receives it, and the label's colour is chosen from it
 * and from enabled on each recomposition. If the caller passes no state, a remembered local state
 * starting at false is used, so the row keeps its own toggle value.
 */
package component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import app.welrelin.KpbSwitch
import theme.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

/**
 * onCheckedChange takes no arguments. A caller that needs the new value reads checked.value, which
 * is the same state object handed to the switch.
 */
@Composable
fun switchRowMedium(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean> = remember { mutableStateOf(false) },
    onCheckedChange: () -> Unit = {},
    enabled: Boolean = true,
    text: AnnotatedString
) {
    // fillMaxWidth is chained after the caller's modifier, so the row always spans the width. With
    // Arrangement.Start the switch follows the label directly rather than sitting at the far end.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val bodyColor = ThemeAccess.colors
        val bodyColor2 = ThemeAccess.colors
        val activeColor = ThemeAccess.colors
        val flatColor = ThemeAccess.colors
        val value = TextStyles.mobileTextMediumNormal()
        val disabledActiveColor = bodyColor2.textDisabled
        val disabledFlatColor = bodyColor.textDisabled
        val activeFlatColor = activeColor.textPrimary
        val inactiveFlatColor = flatColor.textPrimary
        // The four branches yield only two colours: textDisabled whenever enabled is false and
        // textPrimary whenever it is true, whatever checked holds. For example, enabled false with
        // checked true takes the first branch and gives textDisabled.
        val textColor = when {
            enabled.not() && checked.value -> disabledActiveColor
            enabled.not() && checked.value.not() -> disabledFlatColor
            enabled && checked.value -> activeFlatColor
            else -> inactiveFlatColor
        }
        // This end padding of Spacing.itemGap() is the only gap between the label and the switch.
        Text(
            text = text,
            modifier = Modifier.padding(end = Spacing.itemGap()),
            color = textColor,
            style = value
        )
        // The switch takes the toggle roles of the colour scheme.
        ThemeAccess.colors.let { colors ->
            KpbSwitch(
                checkedState = checked,
                onToggle = onCheckedChange,
                enabled = enabled,
                uncheckedTrack = colors.toggleOffColor,
                checkedTrack = colors.toggleOnColor,
                disabledUncheckedTrack = colors.backgroundMuted,
                disabledCheckedTrack = colors.accentDisabled,
                uncheckedThumb = colors.backgroundSurface,
                checkedThumb = colors.backgroundSurface,
                disabledUncheckedThumb = colors.backgroundSurface,
                disabledCheckedThumb = colors.backgroundSurface,
                uncheckedTrackBorder = colors.transparent,
                checkedTrackBorder = colors.transparent,
                disabledUncheckedBorder = colors.transparent,
                disabledCheckedBorder = colors.transparent,
                iconColor = colors.toggleOnColor,
                disabledIconColor = colors.accentDisabled,
            )
        }
    }
}
