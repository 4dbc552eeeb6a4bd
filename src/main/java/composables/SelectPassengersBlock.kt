/*
 * Shows a centred passenger selector: a user icon, a label and a down arrow, all tinted with one
 * color picked from isActive. The label text comes from the Text value through asComposableText,
 * and the icons are decorative with no content description.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.core.text.Text
import app.designsystem.AppThemeAccess
import app.common.holder.SharedHolder
import app.icons.getArrowIosDownOutlined16
import app.icons.UserFilled24
import app.theme.Spacing
import app.theme.TextStyles
import text.asComposableText

@Composable
fun SelectPassengersBlock(
    text: Text,
    isActive: Boolean,
    onPassengersSelectClick: () -> Unit,
    modifier: Modifier = Modifier,

    ) {
    // One color keeps both icons and the label in step: the active state uses activeColor, any
    // other state uses inactiveColor.
    val color =
        if (isActive) AppThemeAccess.colors.activeColor else AppThemeAccess.colors.inactiveColor
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The user icon is sized to 24dp explicitly, while the arrow icon further down has no size
        // modifier.
        Icon(
            imageVector = SharedHolder.UserFilled24,
            contentDescription = null,
            Modifier.size(24.dp),
            tint = color
        )
        Spacer(modifier = Modifier.width(Spacing.itemGap()))
        // The clickable sits on the label's own modifier, so taps on the icons or on the empty
        // space in the full-width row do not reach onPassengersSelectClick.
        MaterialText(
            text = text.asComposableText(),
            color = color,
            style = TextStyles.componentsMobileButtonMediumDefault(),
            textAlign = TextAlign.Center,
            modifier = Modifier.clickable { onPassengersSelectClick() },
        )
        Spacer(modifier = Modifier.width(Spacing.itemGap()))
        Icon(imageVector = SharedHolder.getArrowIosDownOutlined16(), contentDescription = null, tint = color)
    }
}
