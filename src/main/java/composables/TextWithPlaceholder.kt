/*
 * Shows one line of text, ending with an ellipsis when it is too long, and falls back to the
 * placeholder in the placeholder color when the text is empty.
 */
package composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import app.designsystem.AppThemeAccess
import app.theme.TextStyles

@Composable
fun TextWithPlaceholder(
    text: String,
    placeholderText: String,
    modifier: Modifier = Modifier
) {
    // Only an empty string brings up the placeholder; a blank value such as a single space is
    // shown as it is, in textColor.
    val displayText = if (text.isEmpty()) placeholderText else text
    val overflow = TextOverflow.Ellipsis
    val textStyle = TextStyles.componentsMobileInputTextMediumDefault()
    val color = if (text.isEmpty()) AppThemeAccess.colors.placeholderColor else AppThemeAccess.colors.textColor

    Text(
        text = displayText,
        color = color,
        style = textStyle,
        modifier = modifier,
        overflow = overflow,
        maxLines = 1
    )
}
