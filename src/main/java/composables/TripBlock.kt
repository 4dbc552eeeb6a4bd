/*
 * Stacks one trip's direction fields above its date row, all read from a single TripsUiState. The
 * isFilled flag drives both parts: it switches the direction fields between outlined and plain
 * styling, and it decides whether the date row gets a remove control. Every click is passed
 * straight to the caller's lambdas, and no state is kept here.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.Spacing
import app.tripsearch.TripsUiState
import text.asComposableText

@Composable
internal fun TripBlock(
    state: TripsUiState,
    isFilled: Boolean,
    isRemoveEnabled: Boolean,
    onFromClick: () -> Unit,
    onThereClick: () -> Unit,
    onDateClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // isOutlined is the inverse of isFilled, so an unfilled trip draws outlined direction
        // fields.
        SearchFormDirectionsBlock(
            fromPlaceText = state.departureText,
            toPlaceText = state.arrivalText,
            showSwitch = false,
            isOutlined = !isFilled,
            onFromClick = onFromClick,
            onThereClick = onThereClick,
            // The swap block is hidden, so swapping does nothing here
            onSwitchDirectionsClick = {},
        )
        Spacer(Modifier.height(Spacing.space24))
        // asComposableText must produce a String here, because that is the only type TripDateBlock
        // accepts for its date text.
        TripDateBlock(
            dateText = state.dateText.asComposableText(),
            isFilled = isFilled,
            isRemoveEnabled = isRemoveEnabled,
            onDateClick = onDateClick,
            onRemoveClick = onRemoveClick,
        )
    }
}
