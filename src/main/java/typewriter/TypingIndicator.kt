/*
 * Draws the typing cursor as a filled bar of the given width and colour, with the colour's alpha
 * replaced by the given value.
 */
package typewriter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import app.theme.Spacing

@Composable
fun TypingIndicator(
    width : Dp,
    height : Dp,
    color : Color,
    alpha : Float,
    modifier : Modifier = Modifier,
) {
    Spacer(
        modifier =
            modifier
                .size(width, height - Spacing.l)
                .padding(vertical = Spacing.s)
                .background(color = color.copy(alpha = alpha)),
    )
}
