/*
 * Gives meal view states an equality check and a deep copy. Equality compares title, isSelected,
 * isEnabled and isSmartSplitAviaRailway, plus the data's segments, selectedPrice and
 * confirmedPriceText. It ignores isDataLoaded and isProcessing, so states that differ only there
 * count as equal. Two nulls are equal, and one null against one non-null is not.
 */
package app.meal

import additionalservices.AdditionalServicesViewState
import app.additions.meal.MealUiState
import androidx.compose.runtime.toMutableStateList

/** Compares two view states for equality by title, flags and meal data. */
internal fun AdditionalServicesViewState<MealUiState>?.isSameAs(
    secondState: AdditionalServicesViewState<MealUiState>?
): Boolean = areStatesEqual(this, secondState)

/** Creates a deep copy of the state so that the original is not modified. */
internal fun AdditionalServicesViewState<MealUiState>.copyState(): AdditionalServicesViewState<MealUiState> = deepCopyState(this)

// Private helper functions
private fun areStatesEqual(
    a: AdditionalServicesViewState<MealUiState>?,
    b: AdditionalServicesViewState<MealUiState>?
): Boolean = a?.let { stateA ->
    b?.let { stateB ->
        stateA.title == stateB.title &&
                stateA.isSelected == stateB.isSelected &&
                stateA.isEnabled == stateB.isEnabled &&
                stateA.isSmartSplitAviaRailway == stateB.isSmartSplitAviaRailway &&
                stateA.data?.segments == stateB.data?.segments &&
                stateA.data?.selectedPrice == stateB.data?.selectedPrice &&
                stateA.data?.confirmedPriceText == stateB.data?.confirmedPriceText
    } ?: false
} ?: (a == null && b == null)

/**
 * Every segment and passenger is rebuilt so the lists are new instances. availableMeals becomes a
 * fresh read-only list and selectedMeals a new Compose snapshot state list, so editing selections
 * on the copy leaves the original's lists untouched. Fields not named here are carried over by
 * copy, and isDataLoaded and isProcessing are copied even though equality ignores them.
 */
private fun deepCopyState(state: AdditionalServicesViewState<MealUiState>) =
    AdditionalServicesViewState(
        title = state.title,
        isSelected = state.isSelected,
        isEnabled = state.isEnabled,
        isSmartSplitAviaRailway = state.isSmartSplitAviaRailway,
        isDataLoaded = state.isDataLoaded,
        isProcessing = state.isProcessing,
        data = state.data?.let { data ->
            data.copy(
                segments = data.segments
                    .map { segment ->
                        segment.copy(
                            passengers = segment.passengers.map { passenger ->
                                passenger.copy(
                                    availableMeals = passenger.availableMeals.toList(),
                                    selectedMeals = passenger.selectedMeals.toMutableStateList()
                                )
                            }
                        )
                    },
                selectedPrice = data.selectedPrice,
                confirmedPriceText = data.confirmedPriceText,
            )
        }
    )
