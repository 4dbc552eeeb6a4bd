/*
 * Draws a three-state checkbox row with an optional description below it, choosing box, border,
 * icon and text colors from the enabled flag and from whether the state counts as checked. The
 * state is held in a MutableState that the click handler writes before calling onStateChange, so
 * the callback receives the new value. Two helpers map a Boolean to On or Off and treat both On
 * and Indeterminate as checked, and that rule drives both the colors and the toggle.
 */
package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import app.designsystem.CheckIcon
import app.designsystem.CheckboxMultiIcon
import app.theme.Spacing

/**
 * When no state is passed, a locally remembered one starting at Off is used; passing a state lets
 * the caller read or set it.
 */
@Composable
fun KpbWelreLin(
    text: String,
    modifier: Modifier = Modifier,
    description: AnnotatedString? = null,
    state: MutableState<TriState> = remember { mutableStateOf(TriState.Off) },
    enabled: Boolean = true,
    onStateChange: ((TriState) -> Unit)? = null,
    uncheckedBackground: Color,
    checkedBackground: Color,
    disabledBackground: Color,
    uncheckedBorder: Color,
    checkedBorder: Color,
    disabledBorder: Color,
    uncheckedIcon: Color,
    checkedIcon: Color,
    disabledIcon: Color,
    uncheckedText: Color,
    checkedText: Color,
    disabledText: Color,
    uncheckedDescription: Color,
    checkedDescription: Color,
    disabledDescription: Color,
    textStyle: TextStyle,
    descriptionStyle: TextStyle,
    ) {
    // Indeterminate counts as checked here, so it takes the checked colors just as On does.
    val isChecked = state.value.isChecked()
    // Disabled wins over checked, so a disabled box in state On still gets disabledBackground; the
    // four color picks below follow the same order.
    val backgroundColor = if (!enabled) disabledBackground else
        if (isChecked) checkedBackground else uncheckedBackground
    val borderColor = if (!enabled) disabledBorder else
        if (isChecked) checkedBorder else uncheckedBorder
    val iconColor = if (!enabled) disabledIcon else
        if (isChecked) checkedIcon else uncheckedIcon
    val textColor = if (!enabled) disabledText else
        if (isChecked) checkedText else uncheckedText
    val descriptionColor = if (!enabled) disabledDescription else
        if (isChecked) checkedDescription else uncheckedDescription

    Column (
        modifier = Modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The row only reacts to taps when it is enabled and a callback exists; with onStateChange
        // null the box can still be shown but not toggled by tapping.
        Row(
            modifier = if (enabled && onStateChange != null) { modifier
                .fillMaxWidth()
                .clickable {
                    // A tap never produces Indeterminate: Off becomes On, while On and
                    // Indeterminate both become Off because both count as checked.
                    state.value =
                        if (state.value.isChecked()) TriState.Off else TriState.On
                    onStateChange?.invoke(state.value) }
            } else {
                modifier.fillMaxWidth()
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .padding(2.dp)
                    .align(Alignment.Top)
                    .border(1.dp, borderColor, RoundedCornerShape(4.dp))
                    .width(20.dp)
                    .height(20.dp)
                    .background(backgroundColor, RoundedCornerShape(4.dp)),
                contentAlignment = Alignment.Center
            ) {
                if (isChecked) {
                    // On shows the check icon and Indeterminate shows the multi icon; Off reaches
                    // no icon at all because of the isChecked test above.
                    Icon(
                        imageVector = if (state.value == TriState.On) CheckIcon.getIcon() else CheckboxMultiIcon.getIcon(),
                        contentDescription = "",
                        tint = iconColor
                    )
                }
            }

            Text(
                text = text,
                modifier = Modifier.padding(start = Spacing.medium), // Met le texte un peu plus loin de la case
                color = textColor,
                style = textStyle
            )
        }
        // The description sits under the row, outside the clickable area, so tapping it does not
        // toggle the state.
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier.padding(start = Spacing.small), // Met le texte un peu plus loin de la case
                color = descriptionColor,
                style = descriptionStyle
            )
        }
    }
}

/**
 * Maps true to On and false to Off; it never returns Indeterminate.
 */
fun fromBoolean(boolean: Boolean): TriState = if (boolean) TriState.On else TriState.Off

/**
 * True for On and for Indeterminate, false only for Off.
 */
fun TriState.isChecked(): Boolean = this == TriState.On || this == TriState.Indeterminate
