/*
 * Wraps the base single and range sliders in theme-styled variants. Each function passes the
 * caller's value, callbacks, range, step count, labels and descriptions through unchanged and adds
 * only styling. That styling is a SliderColorScheme read from ThemeAccess.colors, plus track
 * height and thumb size from Spacing, so a theme change restyles both sliders without touching
 * callers. Both functions build the same scheme field for field.
 */
package component

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.welrelin.SliderColorScheme
import base.rangeSlider
import base.slider
import theme.ThemeAccess
import app.theme.Spacing

/**
 * Two-thumb variant: value is the selected span inside valueRange, and onValueChange receives the
 * whole new span. The thumbs show what is passed in as value, so the caller stores each new span
 * and passes it back. Each thumb gets its own content description.
 */
@Composable
fun rangeSliderMedium(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    startLabel: String? = null,
    startContentDescription: String = "",
    endContentDescription: String = ""
) {
    // The scheme is rebuilt from the current theme on every call. Active and inactive tracks share
    // brandPrimary as their fill, so the selected part differs only by border: borderAccent
    // against borderNeutral. Every tick and tick-mark colour is surfaceNeutral.
    rangeSlider(
        colors = ThemeAccess.colors.let { colors ->
            SliderColorScheme(
                inactiveTrackColor = colors.brandPrimary(),
                activeTrackColor = colors.brandPrimary(),
                disabledInactiveTrackColor = colors.surfaceDisabled(),
                inactiveTickColor = colors.surfaceNeutral(),
                activeTickColor = colors.surfaceNeutral(),
                disabledInactiveTickColor = colors.surfaceDisabled(),
                thumbColor = colors.surfaceContrast(),
                activeTrackBorderColor = colors.borderAccent(),
                inactiveTrackBorderColor = colors.borderNeutral(),
                disabledInactiveTrackBorderColor = colors.borderDisabled(),
                disabledActiveTrackBorderColor = colors.borderAccentDisabled(),
                defaultThumbBorderColor = colors.borderFocus(),
                activeTickMarkColor = colors.surfaceNeutral(),
                inactiveTickMarkColor = colors.surfaceNeutral()
            )
        },
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        startLabel = startLabel,
        startContentDescription = startContentDescription,
        endContentDescription = endContentDescription,
        trackHeight = Spacing.sliderTrackHeight(),
        thumbSize = Spacing.sliderThumbSize()
    )
}

/**
 * Single-value variant with the same styling. Unlike rangeSliderMedium it takes one Float, one
 * content description, and an interaction source that is forwarded to the base slider.
 */
@Composable
fun sliderMedium(
    value: Float,
    onValueChange: (Float) -> Unit,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    modifier: Modifier = Modifier,
    onValueChangeFinished: (() -> Unit)? = null,
    startLabel: String? = null,
    contentDescription: String = "",
    interactionSource: MutableInteractionSource = remember {
        // Remembered so the same source survives recomposition. A caller that passes its own can
        // observe this slider's press and drag interactions.
        MutableInteractionSource()
    }
) {
    // This scheme repeats the one in rangeSliderMedium entry for entry, so a colour changed in
    // only one of them makes the two slider kinds look different.
    slider(
        colors = ThemeAccess.colors.let { colors ->
            SliderColorScheme(
                inactiveTrackColor = colors.brandPrimary(),
                activeTrackColor = colors.brandPrimary(),
                disabledInactiveTrackColor = colors.surfaceDisabled(),
                inactiveTickColor = colors.surfaceNeutral(),
                activeTickColor = colors.surfaceNeutral(),
                disabledInactiveTickColor = colors.surfaceDisabled(),
                thumbColor = colors.surfaceContrast(),
                activeTrackBorderColor = colors.borderAccent(),
                inactiveTrackBorderColor = colors.borderNeutral(),
                disabledInactiveTrackBorderColor = colors.borderDisabled(),
                disabledActiveTrackBorderColor = colors.borderAccentDisabled(),
                defaultThumbBorderColor = colors.borderFocus(),
                activeTickMarkColor = colors.surfaceNeutral(),
                inactiveTickMarkColor = colors.surfaceNeutral()
            )
        },
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        startLabel = startLabel,
        contentDescription = contentDescription,
        trackHeight = Spacing.sliderTrackHeight(),
        thumbSize = Spacing.sliderThumbSize(),
        interactionSource = interactionSource
    )
}
