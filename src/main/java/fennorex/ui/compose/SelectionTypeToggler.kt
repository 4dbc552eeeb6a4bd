/*
 * Renders a two-option segmented switch between single-date and date-range selection.
 * SelectionTypeToggler holds no state: it compares the caller's selectedType with each option and
 * reports taps through onSelectType, so the highlight moves only once the caller passes the new
 * value back. Each option goes through TogglerCell, which picks bold or normal text and its colour
 * and, when selected, wraps the label in an elevated card. TogglerCellContent then centres the
 * label in a box that fills the cell.
 */
package fennorex.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar.event.Result
import app.designsystem.ThemeAccess
import app.search.calendar.SelectionType
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun SelectionTypeToggler(
    selectedType: SelectionType,
    onSelectType: (SelectionType) -> Unit,
    modifier: Modifier = Modifier
) {
    val bg = ThemeAccess.colors.backgroundSecondary
    // The inner padding insets both cells from the rounded background, so the selected card shows
    // as a raised segment inside it.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(40.dp)
            .background(bg, RoundedCornerShape(Spacing.radiusMedium))
            .padding(Spacing.padding4),
        horizontalArrangement = Arrangement.SpaceAround
    ) {
        // A weight of 1f on each cell gives it half the row's width. Tapping the option that is
        // already selected still calls onSelectType with the same value.
        TogglerCell(
            text = stringResource(Result.singleDate),
            selected = selectedType == SelectionType.SINGLE_DATE,
            modifier = Modifier
                .weight(1f)
                .clickable { onSelectType(SelectionType.SINGLE_DATE) }
        )
        TogglerCell(
            text = stringResource(Result.dateRange),
            selected = selectedType == SelectionType.DATE_RANGE,
            modifier = Modifier
                .weight(1f)
                .clickable { onSelectType(SelectionType.DATE_RANGE) }
        )
    }
}

@Composable
private fun TogglerCell(
    text: String,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    val textStyle =
        if (selected) TextStyles.mobileTextLargeBold() else TextStyles.mobileTextLargeNormal()
    val textColor = if (selected) ThemeAccess.colors.textSelected else ThemeAccess.colors.textSecondary
    // The caller's modifier, which carries the weight and the click handler, goes on the Card when
    // the cell is selected and on the content Box otherwise, so width and tap area stay the same
    // in both states.
    if (selected) {
        Card(
            modifier = modifier,
            shape = RoundedCornerShape(Spacing.radiusSmall),
            colors = CardDefaults.cardColors(containerColor = ThemeAccess.colors.surfacePrimary),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
        ) {
            TogglerCellContent(text, textStyle, textColor)
        }
    } else {
        TogglerCellContent(text, textStyle, textColor, modifier)
    }
}

@Composable
private fun TogglerCellContent(
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = textStyle,
            textAlign = TextAlign.Center
        )
    }
}
