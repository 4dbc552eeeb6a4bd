/*
 * Draws a full-width tappable row with a routing icon and a label, both picked by isSelected and
 * tinted by isEnabled. Because clickable is passed enabled = true, onClick runs on every tap
 * whatever isEnabled is; isEnabled only switches the icon tint and text colour between
 * contentEnabled and contentDisabled. The caller is expected to flip isSelected after the click.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.holder.SharedHolder
import app.designsystem.KpbThemeAccess
import app.icons.RoutingFilled24
import app.icons.getSmartRoutingOutlined24
import app.resid.PassengerStringIds
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun CompositeTripButton(
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = true, onClick = onClick)
            .padding(
            horizontal = Spacing.horizontalInset,
            vertical = Spacing.itemGap()
        ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The filled icon marks the selected state and the outlined one the unselected state.
        // contentDescription is null, so accessibility services skip the icon and rely on the
        // text.
        Icon(
            imageVector = if (isSelected) SharedHolder.RoutingFilled24 else SharedHolder.getSmartRoutingOutlined24(),
            contentDescription = null,
            tint = if (isEnabled) KpbThemeAccess.colors.contentEnabled() else KpbThemeAccess.colors.contentDisabled(),
        )
        Spacer(Modifier.Companion.width(Spacing.itemGap()))
        // The label follows the same isSelected switch as the icon.
        val text = if (isSelected)
            stringResource(PassengerStringIds.compositeTripSelected)
        else
            stringResource(PassengerStringIds.compositeTripUnselected)

        Text(
            text = text,
            color = if (isEnabled) KpbThemeAccess.colors.contentEnabled() else KpbThemeAccess.colors.contentDisabled(),
            style = TextStyles.componentsMobileButtonMediumDefault()
        )
    }
}
