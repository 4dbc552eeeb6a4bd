/*
 * Renders one filter category as a column: an optional title, then the controls for its
 * categoryType. Every user choice is reported through the callbacks and none is stored here beyond
 * the sliders' drag state. Each slider keeps its dragged value in local Compose state keyed by the
 * incoming selectedTime, so a new selection from the caller resets it. Each slider sends its final
 * value through its own callback once the drag finishes. The transfer duration and one-way sliders
 * also send every intermediate value through onSliderTimeChanged.
 */
package search.filter3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.core.text.Text as TextValue
import app.designsystem.AppTheme
import app.filter2.BaggageParam
import app.filter2.FilterCategoryType
import app.filter2.FilterCategoryType.*
import app.filter2.FilterId
import app.filter2.OneWayTimeState
import app.filter2.OptionState
import app.filter2.TransferDurationState
import app.filter2.TransferParam
import app.filter2.TripSliderState
import app.filter2.TripState
import app.filter2.VehicleParam
import app.theme.Spacing
import app.theme.TextStyles
import text.asComposableText

/**
 * One category of the filters list: check boxes (vehicle, baggage, transfers), the transfer
 * duration and one-way time sliders, each trip's arrival and departure sliders, or the rows that
 * open an option page. Sliders report their hint while dragged and their value when let go.
 */
@Composable
fun FilterCategory(
    title: String,
    categoryType: FilterCategoryType,
    transferTypes: List<TransferParam>,
    baggageTypes: List<BaggageParam>,
    tripOptions: List<OptionState>,
    tripStates: List<TripState>,
    onPageChange: (OptionState) -> Unit,
    oneWayCurrent: OneWayTimeState,
    onSliderChanged: (FilterId, FilterCategoryType, Float) -> Unit,
    transferDurationSliderChanged: (FilterId, FilterCategoryType, ClosedFloatingPointRange<Float>) -> Unit,
    onTripSliderChanged: (FilterCategoryType, ClosedFloatingPointRange<Float>, TripSliderState) -> Unit,
    onSliderTimeChanged: (FilterId, Float, Float) -> Unit,
    onCheckboxChange: (FilterId, FilterCategoryType, TextValue?) -> Unit,
    vehicleTypes: List<VehicleParam>,
    transferDurationState: TransferDurationState,
    isExpanded: Boolean,
    showTitle: Boolean,
) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.padding8)) {
        // The title shows when asked for or when the category is expanded; the controls below are
        // drawn either way.
        if (showTitle || isExpanded) {
            Text(title, color = AppTheme.colors.textPrimary, style = TextStyles.mobileHeadlineH3Default())
        }
        when (categoryType) {
            VEHICLE -> vehicleTypes.forEach {
                // Each tap reports the item's own filterId together with this category's type and
                // the item's name. The new checked state reaches this composable only through new
                // item lists.
                CheckRow(it.name, it.isSelected, it.isEnabled) { onCheckboxChange(it.filterId, categoryType, it.name) }
            }
            BAGGAGE -> baggageTypes.forEach {
                CheckRow(it.name, it.isSelected, it.isEnabled) { onCheckboxChange(it.filterId, categoryType, it.name) }
            }
            TRANSFER -> transferTypes.forEach {
                CheckRow(it.name, it.isSelected, it.isEnabled) { onCheckboxChange(it.filterId, categoryType, it.name) }
            }
            TRANSFER_DURATION -> with(transferDurationState) {
                // Keyed on selectedTime: while the caller passes the same range, the user's drag
                // survives recomposition, and a different range from the caller replaces it.
                var value by remember(selectedTime) { mutableStateOf(selectedTime) }
                // onValueChange stores the drag locally and sends start and end to
                // onSliderTimeChanged on every change. onValueChangeFinished sends the held range
                // once to transferDurationSliderChanged. steps counts the stops between the two
                // ends, as Material sliders define it.
                RangeSlider(
                    value = value,
                    onValueChange = { value = it; onSliderTimeChanged(filterId, it.start, it.endInclusive) },
                    valueRange = timeRange,
                    steps = steps,
                    onValueChangeFinished = { transferDurationSliderChanged(filterId, categoryType, value) },
                )
                // hintStart takes the spare width, which pushes hintEnd to the right edge.
                Row(modifier = Modifier.fillMaxWidth()) {
                    Text(hintStart.asComposableText(), modifier = Modifier.weight(1f))
                    Text(hintEnd.asComposableText())
                }
            }
            ONE_WAY_TRAVEL_TIME -> with(oneWayCurrent) {
                var value by remember(selectedTime) { mutableStateOf(selectedTime) }
                // A single-thumb slider. Its live value goes to onSliderTimeChanged as both ends
                // of a range, and its final value goes to onSliderChanged.
                Slider(
                    value = value,
                    onValueChange = { value = it; onSliderTimeChanged(filterId, it, it) },
                    valueRange = timeRange,
                    steps = steps,
                    onValueChangeFinished = { onSliderChanged(filterId, categoryType, value) },
                )
                // The hint comes from oneWayCurrent, not from the local slider value.
                Text(hint.asComposableText())
            }
            // Each trip gets a title and two range sliders. The TripSliderState passed back tells
            // the caller which of the two moved.
            TRIP -> tripStates.forEach { trip ->
                Text(trip.title.asComposableText(), color = AppTheme.colors.textPrimary)
                TripSlider(trip.arrival) { onTripSliderChanged(categoryType, it, trip.arrival) }
                TripSlider(trip.departure) { onTripSliderChanged(categoryType, it, trip.departure) }
            }
            // Options with no elements get no row. Each row shows the option's title and
            // countSelected and opens its page on tap.
            TRIP_OPTIONS -> tripOptions.filter { it.elements.isNotEmpty() }.forEach { option ->
                OptionRow(option.title.asComposableText(), option.countSelected(), { onPageChange(option) })
            }
        }
    }
}

@Composable
private fun CheckRow(name: TextValue, isSelected: Boolean, isEnabled: Boolean, onChange: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = isSelected, onCheckedChange = { onChange() }, enabled = isEnabled)
        Text(name.asComposableText(), color = AppTheme.colors.textPrimary)
    }
}

@Composable
private fun TripSlider(state: TripSliderState, onChanged: (ClosedFloatingPointRange<Float>) -> Unit) {
    // Unlike the other two sliders, this one reports nothing during the drag, only the final range
    // when the drag ends.
    var value by remember(state.selectedTime) { mutableStateOf(state.selectedTime) }
    RangeSlider(
        value = value,
        onValueChange = { value = it },
        valueRange = state.timeRange,
        steps = state.steps,
        onValueChangeFinished = { onChanged(value) },
    )
}
