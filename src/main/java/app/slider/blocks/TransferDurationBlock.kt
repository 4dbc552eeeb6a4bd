/*
 * Compose block with a range slider for transfer duration. Local state follows only drags that
 * pass isStepValid, and each accepted drag is reported through onSliderTimeChange with both ends.
 * When the drag ends, transferDurationSliderChange receives the last accepted range together with
 * the category. The hints come from state.hintStart and state.hintEnd.
 */
package app.slider.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.CommonStrings
import app.common.resolveText
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.TransferDurationState
import app.designsystem.button.rangeSliderMedium
import app.theme.Spacing

@Composable
fun TransferDurationBlock(
    state: TransferDurationState,
    transferDurationSliderChange: (FilterId, FilterCategoryType, ClosedFloatingPointRange<Float>) -> Unit,
    onSliderTimeChange: (FilterId, Float, Float) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on state.selectedRange, so a range pushed by the caller resets the local value;
    // otherwise the local value holds until the next accepted drag.
    var sliderValue by remember(state.selectedRange) { mutableStateOf(state.selectedRange) }

    rangeSliderMedium(
        value = sliderValue,
        onChange = { it ->
            if (it.isStepValid(state.stepSize)) {
                // Reached only when the rounded gap is at least state.stepSize. A rejected drag
                // leaves both sliderValue and the callback untouched, so the slider stays at its
                // last valid range. For example, a drag that rounds both ends to the same value is
                // dropped whenever stepSize is above zero.
                sliderValue = it
                onSliderTimeChange(state.filterId, sliderValue.start, sliderValue.endInclusive)
            }
        },
        onChangeFinish = {
            transferDurationSliderChange(
                state.filterId,
                state.categoryType,
                sliderValue,
            )
        },
        steps = state.steps,
        valueRange = state.valueRange,
        modifier = modifier.padding(horizontal = Spacing.default),
        hintStart = stringResource(CommonStrings.durationHintFrom, resolveText(state.hintStart)),
        hintEnd = stringResource(CommonStrings.durationHintTo, resolveText(state.hintEnd)),
    )
}
