package app.designsystem.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.welrelin.ButtonColors
import app.welrelin.KpbButtonComposite

/** The composite buttons' body: [KpbButtonComposite] under this file's parameter names. */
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
) = KpbButtonComposite(
    text = text,
    modifier = modifier,
    enabled = enabled,
    loading = loading,
    onClick = onClick,
    colors = colors,
    padding = contentPadding,
    iconSpacing = contentSpacing,
    cornerRadius = contentCornerRadius,
    iconSize = bodySize,
    textStyle = compositeStyle,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    leadingContentDescription = leadingIconContentDescription,
    trailingContentDescription = trailingIconContentDescription,
)
