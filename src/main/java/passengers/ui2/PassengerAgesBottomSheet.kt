/*
 * Shows a modal bottom sheet that lists the selectable passenger ages below a title and ends with
 * a spacer. Tapping an age reports it through onAgeClick and then closes the sheet through
 * onDismissRequest, so the caller owns both the selection and the sheet's visibility. Each label
 * comes from getPassengerAgeText, shared with the added-passenger row, and is converted to
 * sentence case.
 */
package passengers.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.designsystem.ThemeAccess
import app.resid.PassengerStringIds
import app.theme.Spacing
import app.theme.TextStyles
import ru.zenvinex.core.main.utils.toSentenceCase

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PassengerAgesBottomSheet(
    availablePassengerAges: List<Int>,
    onDismissRequest: () -> Unit,
    onAgeClick: (Int) -> Unit,
) {
    // skipPartiallyExpanded = true opens the sheet fully, with no half-height stop.
    ModalBottomSheet(
        onDismissRequest = { onDismissRequest() },
        modifier = Modifier.wrapContentHeight(),
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = ThemeAccess.colors.sheetBackground
    ) {
        LazyColumn(
            modifier = Modifier.padding(horizontal = Spacing.contentPadding)
        ) {
            item {
                Text(
                    text = stringResource(PassengerStringIds.ageSheetTitle),
                    modifier = Modifier.padding(bottom = Spacing.contentPadding),
                    style = TextStyles.mobileHeadlineH1Default(),
                    color = ThemeAccess.colors.textColor,
                )
            }
            // Rows are addressed by position, so the list order is the display order and a
            // duplicated age appears as separate rows.
            items(availablePassengerAges.size) {
                val age = availablePassengerAges[it]
                val text = getPassengerAgeText(age).toSentenceCase()
                Text(
                    text = text,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = Spacing.padding16)
                        .clickable {
                            // The selection is reported before the dismiss call, so the caller
                            // receives the age before it hides the sheet.
                            onAgeClick(age)
                            onDismissRequest()
                        },
                    color = ThemeAccess.colors.textColor,
                    style = TextStyles.mobileTextMediumNormal()
                )
            }
            // Adds empty space below the last age row.
            item {
                Spacer(
                    modifier = Modifier.height(Spacing.space24),
                )
            }
        }
    }
}
