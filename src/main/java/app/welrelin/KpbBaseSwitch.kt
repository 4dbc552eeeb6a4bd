/*
 * Wraps a Material 3 Switch whose on/off value lives in a MutableState, either passed in by the
 * caller or remembered here. A tap flips that state, then calls onToggle, which takes no argument,
 * so listeners read the new value from the shared state. The twelve track, thumb and border
 * colours map one to one onto SwitchDefaults.colors. A check icon sits on the thumb only while
 * checked.
 */
package app.welrelin

import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.designsystem.CheckIcon

@Composable
fun KpbSwitch(
    modifier: Modifier = Modifier,
    checkedState: MutableState<Boolean> = remember { mutableStateOf(false) },
    onToggle: () -> Unit = {},
    enabled: Boolean = true,
    uncheckedTrack: Color,
    checkedTrack: Color,
    disabledUncheckedTrack: Color,
    disabledCheckedTrack: Color,
    uncheckedThumb: Color,
    checkedThumb: Color,
    disabledUncheckedThumb: Color,
    disabledCheckedThumb: Color,
    uncheckedTrackBorder: Color,
    checkedTrackBorder: Color,
    disabledUncheckedBorder: Color,
    disabledCheckedBorder: Color,
    iconColor: Color,
    disabledIconColor: Color,
) {
    // The tint depends only on enabled, because the checked state already decides whether the icon
    // is shown.
    val iconTint = if (!enabled) disabledIconColor else iconColor

    // The value Switch passes in is ignored: negating the current state gives the same result for
    // two states. The state is written before onToggle, so the callback sees the new value.
    Switch(
        checked = checkedState.value,
        onCheckedChange = {
            checkedState.value = !checkedState.value
            onToggle()
        },
        modifier = modifier,
        thumbContent = if (checkedState.value) {
            {
                Icon(
                    imageVector = CheckIcon.getIcon(),
                    contentDescription = null,
                    tint = iconTint
                )
            }
        } else {
            null
        },
        colors = SwitchDefaults.colors(
            checkedThumbColor = checkedThumb,
            checkedTrackColor = checkedTrack,
            checkedBorderColor = checkedTrackBorder,

            uncheckedThumbColor = uncheckedThumb,
            uncheckedTrackColor = uncheckedTrack,
            uncheckedBorderColor = uncheckedTrackBorder,

            disabledCheckedThumbColor = disabledCheckedThumb,
            disabledUncheckedThumbColor = disabledUncheckedThumb,

            disabledCheckedTrackColor = disabledCheckedTrack,
            disabledUncheckedTrackColor = disabledUncheckedTrack,

            disabledCheckedBorderColor = disabledCheckedBorder,
            disabledUncheckedBorderColor = disabledUncheckedBorder,
        ),
        enabled = enabled,
    )
}
