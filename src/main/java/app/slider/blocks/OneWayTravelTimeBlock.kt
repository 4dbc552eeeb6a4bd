/*
 * Compose block with one slider for a one-way travel time filter. It keeps the dragged value
 * locally and reports each drag step through onSliderTimeChange. When the drag ends, it commits
 * the final value with the filter's category through onOneWayTravelSliderChange. The start hint
 * shows state.timeRange inside the slider-hint string.
 */
package app.slider.blocks

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.common.resolveText
import app.filter2.FilterCategoryType
import app.filter2.FilterId
import app.filter2.OneWayTimeState
import app.resources5.Strings
import app.designsystem.button.sliderMedium
import app.theme.Spacing

@Composable
fun OneWayTravelTimeBlock(
    state: OneWayTimeState,
    onOneWayTravelSliderChange: (FilterId, FilterCategoryType, Float) -> Unit,
    onSliderTimeChange: (FilterId, Float, Float?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on state.selectedTime, so a new value from the caller replaces the local one, while
    // drags between updates change only local state.
    var timeValue by remember(state.selectedTime) { mutableFloatStateOf(state.selectedTime) }

    // The third argument to onSliderTimeChange is null here, whereas the range blocks pass an end
    // value. timeValue is assigned first, so both callbacks see the latest drag position.
    sliderMedium(
        value = timeValue,
        onChange = { time ->
            timeValue = time
            onSliderTimeChange(
                state.filterId,
                timeValue, null
            )
        },
        onChangeFinish = {
            onOneWayTravelSliderChange(
                state.filterId,
                state.categoryType,
                timeValue
            )
        },
        hintStart = stringResource(Strings.sliderHintTo, resolveText(state.timeRange)),
        steps = state.steps,
        valueRange = state.valueRange,
        modifier = modifier.padding(horizontal = Spacing.default),
    )
}
