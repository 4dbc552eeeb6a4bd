/*
 * Compose block for a trip time filter, showing two range sliders under a title: one for departure
 * times and one for arrival times. Each slider keeps its own local range and accepts only drags
 * that pass isStepValid with that leg's stepSize. Each reports to tripSliderChange only from
 * onChangeFinish, passing the category, the range and that leg's TripSliderState, so one callback
 * serves both legs. Hints are built from the leg's date and the current local range.
 */
package app.slider.blocks

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.common.resolveText
import app.filter2.FilterCategoryType
import app.filter2.TripSliderState
import app.filter2.TripState
import component.rangeSliderMedium
import app.designsystem.AppTheme
import app.theme.AppTypography
import app.theme.Spacing
import app.resources5.Strings
import app.resources5.TimeRounding
import app.resources5.TimeFormatter.formatTimeRangeResource as formatTimeHint
import app.resources5.TimeFormatter.formatTimeRangeResource as formatTimeLabel
import app.resources5.TimeFormatter.roundToHalfHour

@Composable
fun TripBlock(
    state: TripState,
    tripSliderChange: (FilterCategoryType, ClosedFloatingPointRange<Float>, TripSliderState) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Each leg's local range is keyed on its own selectedRange, so an update from the caller
    // resets only that slider.
    var firstSliderValue by remember(state.departure.selectedRange) {
        mutableStateOf(state.departure.selectedRange)
    }
    var secondSliderValue by remember(state.arrival.selectedRange) {
        mutableStateOf(state.arrival.selectedRange)
    }
    Column {
        // The modifier passed in is applied here and again, with different padding, to both
        // sliders.
        Text(
            text = resolveText(state.title),
            style = AppTypography.titleSmall,
            color = AppTheme.colors.textITC,
            modifier = modifier.padding(Spacing.default)
        )
        // Departure slider. Unlike TransferDurationBlock, onChange reports nothing while dragging,
        // so the caller learns the range only in onChangeFinish. Both hints receive the two ends
        // of the range, swapped for the end hint, along with the from and to hint strings.
        rangeSliderMedium(
            value = firstSliderValue,
            onChange = { it ->
                if (it.isStepValid(state.departure.stepSize)) {
                    // A drag whose rounded gap is below departure.stepSize is dropped, so the
                    // thumbs stay at the last accepted range.
                    firstSliderValue = it
                }
            },
            onChangeFinish = {
                tripSliderChange(
                    state.categoryType,
                    firstSliderValue,
                    state.departure
                )
            },
            modifier = modifier.padding(
                start = Spacing.default,
                end = Spacing.default,
                bottom = Spacing.default,
            ),
            steps = state.departure.steps,
            valueRange = state.departure.valueRange,
            title = stringResource(Strings.departureTitle),
            hintStart = formatTimeLabel(
                LocalContext.current,
                state.departure.date,
                firstSliderValue.start,
                firstSliderValue.endInclusive,
                Strings.sliderHintFrom,
                false,
            ),
            hintEnd = formatTimeHint(
                LocalContext.current,
                state.departure.date,
                firstSliderValue.endInclusive,
                firstSliderValue.start,
                Strings.sliderHintTo,
                false,
            ),
        )
        // Arrival slider, built like the departure one but with its own state and step size, and
        // only horizontal padding.
        rangeSliderMedium(
            value = secondSliderValue,
            onChange = { it ->
                if (it.isStepValid(state.arrival.stepSize)) {
                    secondSliderValue = it
                }
            },
            onChangeFinish = {
                tripSliderChange(
                    state.categoryType,
                    secondSliderValue,
                    state.arrival
                )
            },
            modifier = modifier.padding(horizontal = Spacing.default),
            steps = state.arrival.steps,
            valueRange = state.arrival.valueRange,
            title = stringResource(Strings.arrivalTitle),
            hintStart = formatTimeHint(
                LocalContext.current,
                state.arrival.date,
                secondSliderValue.start,
                secondSliderValue.endInclusive,
                Strings.sliderHintFrom,
                false,
            ),
            hintEnd = formatTimeHint(
                LocalContext.current,
                state.arrival.date,
                secondSliderValue.endInclusive,
                secondSliderValue.start,
                Strings.sliderHintTo,
                false,
            ),
        )
    }
}

// True when the gap between the rounded ends of the range is at least [minStep].
fun ClosedFloatingPointRange<Float>.isStepValid(minStep: Float): Boolean {
    // Both ends go through roundToHalfHour with Nearest rounding before the gap is taken, so the
    // check compares rounded values rather than raw thumb positions.
    val end = endInclusive
    val rounding = TimeRounding.Nearest
    val newGap = roundToHalfHour(end, rounding) - roundToHalfHour(start, rounding)
    // The comparison is inclusive, so rounded ends exactly minStep apart are accepted. If both
    // ends round to the same value, the gap is 0 and any positive minStep rejects the range.
    return newGap >= minStep
}
