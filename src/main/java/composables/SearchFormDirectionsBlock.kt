/*
 * Renders a two-row route picker: a "from" row and a "to" row split by a divider, each sending
 * taps to its own callback, inside a container drawn as either an outline or a filled rounded box.
 * When showSwitch is true, a ButtonTag is laid over the right edge, vertically centred, and its
 * clicks go to onSwitchDirectionsClick.
 */
package composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.text.Text
import app.designsystem.AppThemeAccess
import app.common.holder.SharedHolder
import app.icons.LocationFormFilled16
import app.resid.PassengerStringIds
import app.theme.Spacing
import text.asComposableText

@Composable
fun SearchFormDirectionsBlock(
    fromPlaceText: Text,
    toPlaceText: Text,
    showSwitch: Boolean,
    isOutlined: Boolean,
    onFromClick: () -> Unit,
    onThereClick: () -> Unit,
    onSwitchDirectionsClick: () -> Unit,
    modifier: Modifier = Modifier

) {
    // The Box lets the switch button sit on top of the column instead of taking its own space, and
    // the caller's modifier applies to this outer Box, not to the column.
    Box(
        modifier = modifier
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().background(isOutlined),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each row fills 90% of the width, so its clickable area stops short of the right edge
            // where the switch button is aligned; in a 400dp block a row is 360dp wide.
            SearchFormLocation(
                text = fromPlaceText.asComposableText(),
                placeholderText = stringResource(PassengerStringIds.from),
                icon = SharedHolder.LocationFormFilled16,
                modifier = Modifier.fillMaxWidth(0.9f).clickable { onFromClick() }
            )
            HorizontalDivider(color = AppThemeAccess.colors.borderColor)
            SearchFormLocation(
                text = toPlaceText.asComposableText(),
                placeholderText = stringResource(PassengerStringIds.to),
                icon = SharedHolder.LocationFormFilled16,
                modifier = Modifier.fillMaxWidth(0.9f).clickable { onThereClick() }
            )
        }
        if (showSwitch) {
            ButtonTag(
                onClick = onSwitchDirectionsClick,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = Spacing.itemGap())
            )
        }
    }

}

// Outlined forms get a thin border, others a filled rounded background.
fun Modifier.background(isOutlined: Boolean): Modifier = composed {
    // composed builds the modifier during composition at each use site, which is where the theme
    // colors and the corner radius are read; both branches use the same rounded shape.
    if (isOutlined) {
        this.border(1.dp, color = AppThemeAccess.colors.borderColor, shape = RoundedCornerShape(Spacing.cornerRadius))

    } else {
        this.background(
            color = AppThemeAccess.colors.backgroundColor,
            shape = RoundedCornerShape(Spacing.cornerRadius)
        )
    }
}

private const val GROUP_SMALL = "Small width"
