package app.welrelin

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The design system's text button: [KpbButtonComposite] without icons, its loader 16 dp. */
@Composable
fun BaseButton(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    onClick: () -> Unit,
    colors: ButtonColors,
    padding: PaddingValues,
    spacing: Dp,
    cornerRadius: Dp,
    style: TextStyle,
) = KpbButtonComposite(
    text = text,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    onClick = onClick,
    colors = colors,
    padding = padding,
    iconSpacing = spacing,
    cornerRadius = cornerRadius,
    iconSize = 16.dp,
    textStyle = style,
)
