package app.welrelin

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * A button's colours in its three looks: default (enabled), high contrast (pressed) and dark
 * (disabled or loading), each for the container, the content and the border. A button without a
 * default container is see-through.
 */
@Immutable
class ButtonColors(
    val defaultContainerColor: Color = Color.Transparent,
    val highContrastContainerColor: Color,
    val darkContainerColor: Color,
    val brightContentColor: Color,
    val defaultContentColor: Color,
    val darkContentColor: Color,
    val borderDefaultColor: Color,
    val borderHighContrastColor: Color,
    val borderDarkColor: Color,
)
