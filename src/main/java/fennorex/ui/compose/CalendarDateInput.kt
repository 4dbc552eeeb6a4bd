/*
 * Shows the outbound and return dates as two equal-width bordered cells in a row. The cell
 * matching target gets the selected border colour. A tap on either cell reports that cell's
 * direction through onTargetDateChanged. The caller owns target, so the highlight moves only when
 * the caller passes a new value.
 */
package fennorex.ui.compose

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.core.text.Text as TextValue
import app.designsystem.ThemeAccess
import app.search.calendar.TravelDirection
import app.theme.Spacing
import app.theme.TextStyles
import fennorex.R
import text.asComposableText

/**
 * The two dates of the trip side by side; the one being chosen is outlined, and tapping the other
 * makes it the target.
 */
@Composable
fun CalendarDateInput(
    thereDate: TextValue,
    backDate: TextValue?,
    target: TravelDirection,
    onTargetDateChanged: (TravelDirection) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(Spacing.padding8)) {
        DateCell(R.string.price_calendar_there_date, thereDate, target == TravelDirection.THERE, Modifier.weight(1f)) {
            onTargetDateChanged(TravelDirection.THERE)
        }
        // backDate may be null for a one-way search; the cell is still drawn and can still be
        // tapped, with an empty date line.
        DateCell(R.string.price_calendar_back_date, backDate, target == TravelDirection.BACK, Modifier.weight(1f)) {
            onTargetDateChanged(TravelDirection.BACK)
        }
    }
}

@Composable
private fun DateCell(title: Int, date: TextValue?, selected: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // Only the border colour marks the selection; the title and date colours are the same in both
    // cells.
    val borderColor = if (selected) ThemeAccess.colors.textSelected else ThemeAccess.colors.textSecondary
    Column(
        modifier = modifier
            .border(1.dp, borderColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .padding(Spacing.padding8),
    ) {
        Text(stringResource(title), color = ThemeAccess.colors.textSecondary, style = TextStyles.mobileTextSmallNormal())
        // A null date becomes an empty string, leaving the title above a blank line.
        Text(date?.asComposableText().orEmpty(), color = ThemeAccess.colors.textPrimary, style = TextStyles.mobileTextLargeNormal())
    }
}
