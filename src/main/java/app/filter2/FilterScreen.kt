/*
 * Draws the filter screen as a Scaffold whose bottom bar is the confirm footer and whose body is
 * the filter content plus an optional option bottom sheet. Most user actions become FilterEvent
 * values passed to onTriggerEvent through small callback objects. Opening a page sends no event
 * and instead writes two saved local states: the visibility flag and the option state. The sheet
 * is drawn only while the option state is non-null and the flag is true. Dismissing or saving the
 * sheet clears the flag but keeps the last option state.
 */
package app.filter2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import search.filter3.FilterContent
import search.filter3.FilterFooter
import app.search.optionsheet.OptionBottomSheet
import app.designsystem.AppTheme

// region Composable Screen

@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun FilterScreen(
    state: FilterUiState,
    onTriggerEvent: (FilterEvent) -> Unit,
    modifier: Modifier = Modifier,
    insets: WindowInsets = BottomSheetDefaults.windowInsets
) {
    // The caller's modifier is applied to both the footer and the content, not to the Scaffold, so
    // anything passed in affects both.
    Scaffold(
        bottomBar = {
            with(state) {
                // The footer counts as loading whenever isConfirmedState is false.
                FilterFooter(
                    isLoading = !isConfirmedState,
                    count = ticketsCount,
                    ticketMinPriceText = ticketMinPriceText,
                    onConfirmClick = remember(onTriggerEvent) { TriggerEventAction(onTriggerEvent) },
                    modifier = modifier.background(color = AppTheme.colors.footerBackground),
                )
            }
        },
    ) { innerPadding ->
        // Tracks whether the option bottom sheet is shown and which state it displays.
        val isSelectionScreenVisible = rememberSaveable(init = FalseFlagStateFactory)
        // Both states are held with rememberSaveable, so the last opened page state survives
        // recreation; null means no page has been opened yet.
        val filterState = rememberSaveable(init = NullFilterStateFactory)

        // Render the filter content.
        with(state) {
            // Each callback object is remembered and keyed on what it captures, so a new
            // onTriggerEvent from the caller yields a new handler instead of a stale one.
            FilterContent(
                pickerItems = filterPickers,
                categories = categories,
                vehicle = vehicle,
                transfer = transfer,
                baggage = baggage,
                tripOptions = options,
                trips = trips,
                oneWayTimeState = oneWayTimeState,
                transferDurationState = transferDurationState,
                onFiltersResetClick = remember(onTriggerEvent) { DismissEventAction(onTriggerEvent) },
                onPickerCloseClick = remember(onTriggerEvent) { ItemSelectedHandler(onTriggerEvent) },
                onCheckboxChange = remember(onTriggerEvent) { ItemDetailHandler(onTriggerEvent) },
                onPageOpen = remember(isSelectionScreenVisible, filterState) {
                    // This handler is keyed on the two local states rather than on onTriggerEvent,
                    // because opening a page only changes screen-local state and sends no event.
                    StateChangeHandler(
                        isSelectionScreenVisible,
                        filterState
                    )
                },
                onOneWayTravelSliderChange = remember(onTriggerEvent) { SliderChangeHandler(onTriggerEvent) },
                transferDurationSliderChange = remember(onTriggerEvent) { TimeChangeHandler(onTriggerEvent) },
                tripSliderChange = remember(onTriggerEvent) { TimeStateChangeHandler(onTriggerEvent) },
                onSliderTimeChange = remember(onTriggerEvent) { FilterValueHandler(onTriggerEvent) },
                modifier = modifier.padding(bottom = innerPadding.calculateBottomPadding())
            )

            // Render the option bottom sheet if the state is not null and is visible.
            val currentFilterState = filterState.value
            // Both checks are needed: the state starts null even if the flag were set, and after
            // hiding the state stays set, so the flag alone then decides visibility.
            if (currentFilterState != null && isSelectionScreenVisible.value) {
                // Dismissing only clears the flag and sends no event, so nothing chosen in the
                // sheet reaches onTriggerEvent unless save is pressed.
                OptionBottomSheet(
                    pageState = currentFilterState,
                    onDismissRequest = remember(isSelectionScreenVisible) { HideSelectionAction(isSelectionScreenVisible) },
                    onSaveClick = remember(onTriggerEvent, isSelectionScreenVisible) {
                        // Saving sends OnSaveClick and then hides the sheet, using the same flag
                        // as dismissal.
                        SelectionConfirmHandler(
                            onTriggerEvent,
                            isSelectionScreenVisible
                        )
                    },
                    windowInsets = insets,
                )
            }
        }
    }
}
// endregion
