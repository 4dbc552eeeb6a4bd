/*
 * Draws a record heading as a row: an icon centred vertically beside a column of texts. The title
 * uses the primary colour and medium style, and the subtitle and optional description use the
 * secondary colour and small style.
 */
package refund.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.Spacing
import app.theme.TextStyles
import theme.ThemeAccess

/**
 * A record's heading: its icon, then the title over the subtitle and the description when given.
 */
@Composable
fun RecordTitle(title: String, subtitle: String, iconRes: Int, modifier: Modifier = Modifier, description: String? = null) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // With a null contentDescription, accessibility services skip the icon and read only the
        // texts. The end padding keeps the icon apart from the column.
        Icon(painter = painterResource(iconRes), contentDescription = null, modifier = Modifier.padding(end = Spacing.small))
        Column {
            Text(text = title, color = ThemeAccess.colors.textPrimary, style = TextStyles.mobileTextMediumNormal())
            Text(text = subtitle, color = ThemeAccess.colors.textSecondary, style = TextStyles.mobileTextSmallNormal())
            // A null description adds no line, but an empty string still adds an empty Text below
            // the subtitle.
            description?.let { Text(text = it, color = ThemeAccess.colors.textSecondary, style = TextStyles.mobileTextSmallNormal()) }
        }
    }
}
