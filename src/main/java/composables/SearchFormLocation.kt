/*
 * Draws one location row: a leading icon tinted with the placeholder color, a gap, then the value
 * or its placeholder on one line, all vertically centred.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import app.designsystem.AppThemeAccess
import app.theme.Spacing

@Composable
fun SearchFormLocation(
    text: String,
    placeholderText: String,
    icon: ImageVector,
    modifier: Modifier = Modifier
) {
    // Padding is added after the caller's modifier, so a clickable passed in also covers the
    // padded area, and the whole row, not only the text, takes the tap.
    Row(
        modifier = modifier.padding(
            horizontal = Spacing.paddingHorizontal(),
            vertical = Spacing.verticalPadding
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(imageVector = icon, contentDescription = null, tint = AppThemeAccess.colors.placeholderColor)

        Spacer(modifier = Modifier.width(Spacing.itemGap()))

        TextWithPlaceholder(
            text = text,
            placeholderText = placeholderText
        )
    }
}
