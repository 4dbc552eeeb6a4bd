/*
 * Renders a cancel-seats switch row with a hint text beneath it. The switch value lives in locally
 * remembered state that is seeded from `checked`, and on each change that state's value is
 * forwarded to the caller's callback.
 */
package refund.ui.components

import resources.RefundStrings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.designsystem.ThemeAccess
import component.switchRowMedium
import app.theme.TextStyles

@Composable
fun CancelSeatsToggle(checked: Boolean, onCancelSeatsSwitchRowChanged: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Initial value only; later changes of `checked` do not reset the remembered state
    val checkedState: MutableState<Boolean> = remember {
        mutableStateOf(value = checked)
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The switch row receives the MutableState itself, so it can read and write the value. The
        // change lambda ignores its own argument and forwards checkedState.value instead.
        switchRowMedium(
            checked = checkedState,
            onCheckedChange = {
                onCancelSeatsSwitchRowChanged(checkedState.value)
            },
            text = AnnotatedString(stringResource(RefundStrings.cancelSeatsTitle)),
        )

        // The hint appears below the switch in the secondary text colour and small text style.
        Text(
            text = stringResource(RefundStrings.cancelSeatsHint),
            color = ThemeAccess.colors.textSecondary(),
            style = TextStyles.mobileTextSmallNormal()
        )
    }
}
