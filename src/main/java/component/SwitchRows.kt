package component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import base.BaseSwitch
import theme.ThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

/**
 * Label followed by a switch. The label color and BaseSwitch read the same checked state, so the
 * text color updates whenever the switch toggles.
 */
@Composable
fun switchRowMedium(
    modifier: Modifier = Modifier,
    checked: MutableState<Boolean> = mutableStateOf(false),
    onCheckedChange: () -> Unit = {},
    enabled: Boolean = true,
    text: AnnotatedString
) {
    // With Arrangement.Start the switch sits right after the text rather than at the row's end
    // edge.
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
        val activeFlatColor = activeColor.textPrimary()
        val inactiveFlatColor = flatColor.textPrimary()
        // A disabled row always gets textDisabled and an enabled row always gets textPrimary.
        // Checked picks between branches that resolve to the same token.
        val textColor = when {
            enabled.not() && checked.value -> disabledActiveColor
            enabled.not() && checked.value.not() -> disabledFlatColor
            enabled && checked.value -> activeFlatColor
            else -> inactiveFlatColor
        }
        // The end padding is the only spacing between label and switch.
        Text(
            text = text,
            modifier = Modifier.padding(end = Spacing.switchRowTextGap()),
            color = textColor,
            style = value
        )
        // Checked, focused and pressed states get their own colors. The unchecked state sets only
        // track and thumb colors here.
        ThemeAccess.colors.let { colors ->
            BaseSwitch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                checkedTrackColor = colors.fillAccent(),
                checkedBorderColor = colors.surfaceNeutral(),
                checkedIconColor = colors.iconAccent,
                checkedThumbColor = colors.surfaceDisabled(),
                checkedTrackGradient = colors.fillAccentPressed(),
                checkedFocusedTrackColor = colors.surfaceContrast(),
                checkedFocusedBorderColor = colors.surfaceContrast(),
                checkedFocusedIconColor = colors.surfaceContrast(),
                checkedFocusedThumbColor = colors.fillContrastPressed(),
                checkedFocusedTrackGradient = colors.borderFocus(),
                checkedPressedBorderColor = colors.borderFocus(),
                checkedPressedThumbColor = colors.borderFocus(),
                uncheckedTrackColor = colors.surfaceNeutral(),
                uncheckedThumbColor = colors.surfaceDisabled()
            )
        }
    }
}
