/*
 * Renders the legs of a composite trip search and the buttons that add or remove legs, turning
 * every tap into a TripSearchAction passed to onTriggerEvent. Each leg's callbacks capture that
 * leg's position in state.trips, wrapped in TripIndex, so the handler can tell which leg was
 * tapped. The button row depends on showAddTripOnly: either one full-width add button or a
 * remove/add pair sharing the width. Which buttons are enabled comes from state.hasRoomForTrip()
 * and state.isMultiTrip(); nothing is remembered here.
 */
package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.common.holder.SharedHolder
import app.designsystem.button.ButtonCompositeSecondaryMedium
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.icons.AddCircleOutlined24
import app.icons.MinusCircleOutlined24
import app.resid.PassengerStringIds
import app.theme.Spacing
import app.tripsearch.CompositeTripSearchFormUiState
import app.tripsearch.TripSearchAction
import app.tripsearch.TripSearchAction.AddNewTripClick
import app.tripsearch.TripSearchAction.DateClick
import app.tripsearch.TripSearchAction.FromDirectionClick
import app.tripsearch.TripSearchAction.RemoveTripClick
import app.tripsearch.TripSearchAction.ThereDirectionClick
import ru.zenvinex.core.main.model.TripIndex

/**
 * Lays out every trip leg of a composite search, then a button row. showAddTripOnly is also passed
 * to each TripBlock as isFilled.
 */
@Composable
internal fun CompositeTripBlock(
    state: CompositeTripSearchFormUiState,
    onTriggerEvent: (TripSearchAction) -> Unit,
    showAddTripOnly: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Spacing.blockGap),
    ) {
        // The list index is captured by each lambda, so a tap on the third leg emits, for example,
        // FromDirectionClick(TripIndex(2)). The per-leg remove control follows
        // state.isMultiTrip(), the same check the remove button below uses.
        state.trips.forEachIndexed { tripIndex, trip ->
            TripBlock(
                state = trip,
                isFilled = showAddTripOnly,
                isRemoveEnabled = state.isMultiTrip(),
                onFromClick = { onTriggerEvent(FromDirectionClick(TripIndex(tripIndex))) },
                onThereClick = { onTriggerEvent(ThereDirectionClick(TripIndex(tripIndex))) },
                onDateClick = { onTriggerEvent(DateClick(TripIndex(tripIndex))) },
                onRemoveClick = { onTriggerEvent(RemoveTripClick(TripIndex(tripIndex))) },
            )
        }
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            // In this mode only the add action is offered, and the button takes the whole row
            // width.
            if (showAddTripOnly) {
                ButtonCompositeSecondaryMedium(
                    text = AnnotatedString(stringResource(PassengerStringIds.addTrip)),
                    enabled = state.hasRoomForTrip(),
                    loading = false,
                    leadingIcon = rememberVectorPainter(SharedHolder.AddCircleOutlined24),
                    onClick = { onTriggerEvent(AddNewTripClick) },
                    modifier = Modifier.fillMaxWidth(),
                )
            } else {
                // This button always targets the last leg, through state.trips.lastIndex: with
                // three legs it emits RemoveTripClick(TripIndex(2)). weight(1f) on both buttons
                // splits the row evenly between them.
                ButtonCompositeSecondaryMedium(
                    text = AnnotatedString(stringResource(PassengerStringIds.removeTrip)),
                    enabled = state.isMultiTrip(),
                    loading = false,
                    leadingIcon = rememberVectorPainter(SharedHolder.MinusCircleOutlined24),
                    onClick = { onTriggerEvent(RemoveTripClick(TripIndex(state.trips.lastIndex))) },
                    modifier = Modifier.weight(1f),
                )
                // The spacer is the only gap between the two weighted halves, and its width comes
                // out of the space they share.
                Spacer(modifier = Modifier.width(Spacing.itemGap()))
                // This uses the addTripCompact string instead of addTrip, because here the button
                // has only half the row.
                ButtonCompositeSecondaryMedium(
                    text = AnnotatedString(stringResource(PassengerStringIds.addTripCompact)),
                    enabled = state.hasRoomForTrip(),
                    loading = false,
                    leadingIcon = rememberVectorPainter(SharedHolder.AddCircleOutlined24),
                    onClick = { onTriggerEvent(AddNewTripClick) },
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}
