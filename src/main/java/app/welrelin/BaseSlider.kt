/*
 * Wraps the Material 3 Slider and RangeSlider in a Box that stacks an optional label, the slider
 * and one or two hints, using top padding alone for vertical placement. The label's measured
 * height is written into the sliderPaddingTop state from onGloballyPositioned, so the slider and
 * hints are laid out at zero offset first and move down on the recomposition that follows. Drag
 * flags are set on each value change and cleared in onValueChangeFinished. toStateColors turns
 * those flags and enabled into custom thumb colors. Track colors go straight from the scheme into
 * SliderDefaults.colors.
 */
package app.welrelin

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.designsystem.button.InputHint
import app.designsystem.button.InputLabel

/**
 * Single-thumb slider with an optional label above it and a hint below it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    colors: SliderColorScheme,
    labelSpacing: Dp,
    hintSpacing: Dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    label: String? = null,
    hint: String = "",
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // True from the first onValueChange until onValueChangeFinished, and while true the thumb uses
    // the scheme's dragging colors.
    var isDragging by remember { mutableStateOf(false) }
    // Recomputed on every recomposition, but only its thumb and thumb border colors are read in
    // this function.
    val stateColors = colors.toStateColors(enabled, isDragging)
    // Track colors come from the scheme's base fields rather than from stateColors, so the track
    // keeps the same colors while dragging; the disabled variants apply through Slider's enabled
    // flag.
    val sliderColors =
        SliderDefaults.colors(
            activeTrackColor = colors.activeTrackColor,
            inactiveTrackColor = colors.inactiveTrackColor,
            disabledActiveTrackColor = colors.disabledActiveTrackColor,
            disabledInactiveTrackColor = colors.disabledInactiveTrackColor,
        )
    // Stays 0.dp when label is null, so the hint then sits at 36.dp plus hintSpacing from the top
    // of the Box.
    var sliderPaddingTop by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Box overlaps its children at the top, so each child's vertical position comes only from its
    // own top padding.
    Box(modifier = modifier) {
        if (label != null) {
            InputLabel(
                label,
                Modifier.onGloballyPositioned { coordinates ->
                    val labelHeight = with(density) { coordinates.size.height.toDp() }
                    // For example, a label 20.dp tall with labelSpacing 4.dp gives 20 - 12 + 4 =
                    // 12.dp of slider padding.
                    sliderPaddingTop = sliderTopPadding(labelHeight, labelSpacing)
                },
            )
        }

        // The slider shows the caller's value as given, so the caller must pass the new value back
        // in for the thumb to move.
        Slider(
            value = value,
            onValueChange = {
                isDragging = true
                onValueChange(it)
            },
            modifier = Modifier.padding(top = sliderPaddingTop),
            enabled = enabled,
            onValueChangeFinished = {
                isDragging = false
                onValueChangeFinished?.invoke()
            },
            colors = sliderColors,
            interactionSource = interactionSource,
            steps = steps,
            thumb = { SliderThumb(stateColors.thumbColor, stateColors.thumbBorderColor) },
            valueRange = valueRange,
        )

        // Drawn even when hint is empty, so the Box always reserves space down to the hint
        // position.
        InputHint(
            hint,
            Modifier.padding(top = hintTopPadding(sliderPaddingTop, hintSpacing)),
        )
    }
}

/**
 * Two-thumb slider with an optional label above it and hints under both ends.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BaseRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    colors: SliderColorScheme,
    labelSpacing: Dp,
    hintSpacing: Dp,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    label: String? = null,
    startHint: String = "",
    endHint: String = "",
) {
    // Each thumb has its own flag so that only the thumb being moved takes the dragging colors.
    var isStartDragging by remember { mutableStateOf(false) }
    var isEndDragging by remember { mutableStateOf(false) }
    val startColors = colors.toStateColors(enabled, isStartDragging)
    val endColors = colors.toStateColors(enabled, isEndDragging)
    // start and end remember the last seen ends of the range, seeded once from value, and are
    // compared against each new range to tell which thumb moved.
    var start by remember { mutableStateOf(value.start) }
    var end by remember { mutableStateOf(value.endInclusive) }
    val sliderColors =
        SliderDefaults.colors(
            activeTrackColor = colors.activeTrackColor,
            inactiveTrackColor = colors.inactiveTrackColor,
            disabledActiveTrackColor = colors.disabledActiveTrackColor,
            disabledInactiveTrackColor = colors.disabledInactiveTrackColor,
        )
    var sliderPaddingTop by remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    Box(modifier = modifier) {
        if (label != null) {
            InputLabel(
                label,
                Modifier.onGloballyPositioned { coordinates ->
                    val labelHeight = with(density) { coordinates.size.height.toDp() }
                    sliderPaddingTop = sliderTopPadding(labelHeight, labelSpacing)
                },
            )
        }

        // onValueChangeFinished clears both flags together, whichever thumb was moved.
        RangeSlider(
            value = value,
            onValueChange = {
                // Only the thumb whose end of the range moved is marked as dragged
                if (it.start != start) {
                    // For example, going from 0.2..0.8 to 0.3..0.8 sets only this flag, because
                    // end is unchanged.
                    isStartDragging = true
                    start = it.start
                }
                if (it.endInclusive != end) {
                    // If both ends differ in one callback, both flags become true.
                    isEndDragging = true
                    end = it.endInclusive
                }
                onValueChange(it)
            },
            modifier = Modifier.padding(top = sliderPaddingTop),
            enabled = enabled,
            valueRange = valueRange,
            onValueChangeFinished = {
                isStartDragging = false
                isEndDragging = false
                onValueChangeFinished?.invoke()
            },
            colors = sliderColors,
            startThumb = { SliderThumb(startColors.thumbColor, startColors.thumbBorderColor) },
            endThumb = { SliderThumb(endColors.thumbColor, endColors.thumbBorderColor) },
            steps = steps,
        )

        // SpaceBetween pins startHint to the left edge and endHint to the right, and both use the
        // same top padding.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            InputHint(
                startHint,
                Modifier.padding(top = hintTopPadding(sliderPaddingTop, hintSpacing)),
            )
            InputHint(
                endHint,
                Modifier.padding(top = hintTopPadding(sliderPaddingTop, hintSpacing)),
            )
        }
    }
}

/**
 * Disabled takes precedence over active, so enabled false with isActive true still yields the
 * disabled colors. The two common colors are passed the same way in every branch, and each branch
 * passes the inactive track color before the active one.
 */
fun SliderColorScheme.toStateColors(enabled: Boolean, isActive: Boolean): SliderStateColors =
    when {
        !enabled ->
            SliderStateColors(
                disabledInactiveTrackColor,
                disabledActiveTrackColor,
                disabledThumbColor,
                disabledThumbBorderColor,
                commonColor,
                commonSecondaryColor,
            )
        isActive ->
            SliderStateColors(
                draggingInactiveTrackColor,
                draggingActiveTrackColor,
                draggingThumbColor,
                draggingThumbBorderColor,
                commonColor,
                commonSecondaryColor,
            )
        else ->
            SliderStateColors(
                inactiveTrackColor,
                activeTrackColor,
                thumbColor,
                thumbBorderColor,
                commonColor,
                commonSecondaryColor,
            )
    }

@Composable
private fun SliderThumb(color: Color, borderColor: Color) {
    // The 24.dp diameter matches the thumb height that hintTopPadding adds below the slider.
    Box(
        modifier =
            Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(color, CircleShape)
                .border(2.dp, borderColor, CircleShape),
    )
}

// Hints sit below the slider's thumb row (24.dp) plus a fixed 12.dp gap
private fun hintTopPadding(sliderPaddingTop: Dp, hintSpacing: Dp): Dp =
    sliderPaddingTop + 24.dp + 12.dp + hintSpacing

// The slider overlaps the label by 12.dp; the padding never goes below zero
private fun sliderTopPadding(labelHeight: Dp, labelSpacing: Dp): Dp {
    // For example, an 8.dp label with labelSpacing 0.dp gives -4.dp, which is clamped to 0.dp so
    // the slider starts at the top of the Box.
    val padding = labelHeight - 12.dp + labelSpacing
    return if (padding < 0.dp) 0.dp else padding
}
