package composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Spacing
import app.tripsearch.TripSearchAction
import app.tripsearch.TripSearchAction.BackDateClick
import app.tripsearch.TripSearchAction.ThereDateClick
import text.Text
import text.asComposableText

/**
 * The single-leg form's dates: the outbound date and, for a return trip, the return date beside it.
 * A click on either asks for that date.
 */
@Composable
internal fun SearchFormDatesBlock(
    dateValue: Text,
    returnDateValue: Text,
    shouldShowReturnTripDate: Boolean,
    onTriggerEvent: (TripSearchAction) -> Unit,
) {
    val dates = listOf<Pair<Text, TripSearchAction>>(dateValue to ThereDateClick) +
        if (shouldShowReturnTripDate) listOf(returnDateValue to BackDateClick) else emptyList()
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.space8)) {
        dates.forEach { (text, click) ->
            TripDateBlock(
                dateText = text.asComposableText(),
                isFilled = false,
                isRemoveEnabled = false,
                onDateClick = { onTriggerEvent(click) },
                onRemoveClick = {},
                modifier = Modifier.weight(1f),
            )
        }
    }
}
