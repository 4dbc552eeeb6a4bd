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
    Row(horizontalArrangement = Arrangement.spacedBy(Spacing.space8)) {
        TripDateBlock(
            dateText = dateValue.asComposableText(),
            isFilled = false,
            isRemoveEnabled = false,
            onDateClick = { onTriggerEvent(ThereDateClick) },
            onRemoveClick = {},
            modifier = Modifier.weight(1f),
        )
        if (shouldShowReturnTripDate) {
            TripDateBlock(
                dateText = returnDateValue.asComposableText(),
                isFilled = false,
                isRemoveEnabled = false,
                onDateClick = { onTriggerEvent(BackDateClick) },
                onRemoveClick = {},
                modifier = Modifier.weight(1f),
            )
        }
    }
}
