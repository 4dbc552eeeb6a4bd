/*
 * Lays out a single-leg search form: the from/to block on top, a gap, then the dates block, all
 * driven by one TripSearchFormUiState. Taps are forwarded to onTriggerEvent. isOneWay hides both
 * the direction switch and the return date.
 */
package composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Spacing
import app.tripsearch.TripSearchAction
import app.tripsearch.TripSearchAction.FromDirectionClick
import app.tripsearch.TripSearchAction.SwitchDirectionsClick
import app.tripsearch.TripSearchAction.ThereDirectionClick
import app.tripsearch.TripSearchFormUiState
import ru.zenvinex.core.main.model.TripIndex

@Composable
internal fun DirectTripBlock(
    state: TripSearchFormUiState,
    onTriggerEvent: (TripSearchAction) -> Unit,
    isOneWay: Boolean,
) {
    // Only one leg exists here, so both direction taps always carry TripIndex(0).
    SearchFormDirectionsBlock(
        fromPlaceText = state.departureText,
        toPlaceText = state.arrivalText,
        isOutlined = true,
        showSwitch = !isOneWay,
        onFromClick = { onTriggerEvent(FromDirectionClick(TripIndex(0))) },
        onThereClick = { onTriggerEvent(ThereDirectionClick(TripIndex(0))) },
        onSwitchDirectionsClick = { onTriggerEvent(SwitchDirectionsClick) },
    )
    Spacer(Modifier.height(Spacing.itemGap()))
    // The return date is shown only when isOneWay is false. This block receives onTriggerEvent
    // directly and sends its own date actions.
    SearchFormDatesBlock(
        dateValue = state.thereDateText,
        returnDateValue = state.backDateText,
        shouldShowReturnTripDate = !isOneWay,
        onTriggerEvent = onTriggerEvent,
    )
}
