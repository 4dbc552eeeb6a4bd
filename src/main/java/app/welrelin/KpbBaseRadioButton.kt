package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.theme.Spacing

/**
 * Stateless: it draws checked and enabled as given and never changes either value itself.
 */
@Composable
fun KpbRadioButton(
    text: String,
    checked: Boolean = false,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    uncheckedBorder: Color,
    checkedBorder: Color,
    disabledBorder: Color,
    uncheckedOuter: Color,
    checkedOuter: Color,
    disabledOuter: Color,
    uncheckedDot: Color,
    checkedDot: Color,
    disabledDot: Color,
    uncheckedText: Color,
    checkedText: Color,
    disabledText: Color,
    typographyText: TextStyle,
) {
    // Each color checks enabled first, so a disabled button shows its disabled colors even while
    // checked.
    val borderColor = when {
        !enabled -> disabledBorder
        checked -> checkedBorder
        else -> uncheckedBorder
    }
    val outerColor = when {
        !enabled -> disabledOuter
        checked -> checkedOuter
        else -> uncheckedOuter
    }
    val dotColor = when {
        !enabled -> disabledDot
        checked -> checkedDot
        else -> uncheckedDot
    }
    val textColor = when {
        !enabled -> disabledText
        checked -> checkedText
        else -> uncheckedText
    }

    // The whole row is the hit target, and only while enabled. The callback receives the next
    // value, the negation of checked. Top alignment keeps the circle beside the first line of
    // wrapped text. When checked, the 6.dp border is drawn over the background and leaves a
    // 20 - 2×6 = 8.dp dot.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(if (enabled) Modifier.clickable { onCheckedChange?.invoke(!checked) } else Modifier),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Checked: thick ring around a filled dot; unchecked: thin outlined circle.
        Box(
            modifier = Modifier
                .border(
                    width = if (checked) 6.dp else 1.dp,
                    color = if (checked) borderColor else outerColor,
                    shape = CircleShape,
                )
                .width(20.dp)
                .height(20.dp)
                .background(
                    color = if (checked) dotColor else borderColor,
                    shape = CircleShape,
                ),
        )
        // The text color follows the same disabled-first rule as the circle.
        Text(
            text = text,
            color = textColor,
            modifier = Modifier.padding(start = Spacing.horizontalSpacing),
            style = typographyText,
        )
    }
}
