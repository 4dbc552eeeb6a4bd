package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The design system's button: a rounded container with its label, optional icons either side and
 * a loader while loading. Pressed it takes the high-contrast colours; disabled or loading, the
 * dark ones, and it ignores clicks. [spacing] separates the loader, icons and label.
 */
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
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    leadingIconContentDescription: String = "",
    trailingIconContentDescription: String = "",
    iconSize: Dp = 16.dp,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val active = enabled && !loading
    val container = when {
        !active -> colors.darkContainerColor
        pressed -> colors.highContrastContainerColor
        else -> colors.defaultContainerColor
    }
    val content = when {
        !active -> colors.darkContentColor
        pressed -> colors.brightContentColor
        else -> colors.defaultContentColor
    }
    val border = when {
        !active -> colors.borderDarkColor
        pressed -> colors.borderHighContrastColor
        else -> colors.borderDefaultColor
    }
    val shape = RoundedCornerShape(cornerRadius)
    Row(
        modifier = modifier
            .border(1.dp, border, shape)
            .background(container, shape)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = active,
                role = Role.Button,
                onClick = onClick,
            )
            .padding(padding),
        horizontalArrangement = Arrangement.spacedBy(spacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.size(iconSize), color = content, strokeWidth = 2.dp)
        }
        if (leadingIcon != null) {
            Icon(leadingIcon, leadingIconContentDescription, Modifier.size(iconSize), tint = content)
        }
        Text(text = text, color = content, style = style, maxLines = 1)
        if (trailingIcon != null) {
            Icon(trailingIcon, trailingIconContentDescription, Modifier.size(iconSize), tint = content)
        }
    }
}
