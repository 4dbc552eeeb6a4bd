package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.welrelin.BaseButton
import app.welrelin.ButtonColors

/**
 * A button with a label between optional leading and trailing icons of [bodySize]; the icons and
 * the label are [contentSpacing] apart.
 */
@Composable
internal fun ButtonComposite(
    text: AnnotatedString,
    modifier: Modifier,
    enabled: Boolean,
    loading: Boolean,
    onClick: () -> Unit,
    colors: ButtonColors,
    contentPadding: PaddingValues,
    contentSpacing: Dp,
    bodySize: Dp,
    contentCornerRadius: Dp,
    compositeStyle: TextStyle,
    leadingIcon: Painter?,
    trailingIcon: Painter?,
    leadingIconContentDescription: String,
    trailingIconContentDescription: String,
) = BaseButton(
    text = text,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    onClick = onClick,
    colors = colors,
    padding = contentPadding,
    spacing = contentSpacing,
    cornerRadius = contentCornerRadius,
    style = compositeStyle,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    leadingIconContentDescription = leadingIconContentDescription,
    trailingIconContentDescription = trailingIconContentDescription,
    iconSize = bodySize,
)
