/*
 * Draws one row for choosing the number of adult passengers: a title and a description stacked on
 * the left, and a minus button, the current count and a plus button on the right. The block keeps
 * no state of its own. The caller supplies the count and whether each button is enabled. Each
 * button hands the unchanged count back through its callback, so the caller works out the new
 * value and enforces any limits.
 */
package passengers.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.holder.SharedHolder
import app.icons.MinusOutlined16
import app.icons.PlusOutlined16
import app.resid.PassengerStringIds
import app.designsystem.ThemeAccess
import app.designsystem.button.ButtonIconSecondarySmall as buttonIconSecondarySmall
import app.theme.Spacing
import app.theme.TextStyles
import androidx.compose.material3.Text

@Composable
fun CyleRixAdultPassengerBlock(
    isIncreaseEnabled: Boolean,
    isDecreaseEnabled: Boolean,
    count: Int,
    onAdultPassengerIncrease: (Int) -> Unit,
    onAdultPassengerDecrease: (Int) -> Unit
) {

    // SpaceBetween sends the text column to the start of the full-width row and the stepper to the
    // end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            Text(
                text = stringResource(id = PassengerStringIds.adultPassengerTitle),
                style = TextStyles.componentsMobileInputTextMediumDefault(),
                color = ThemeAccess.colors.textPrimary,
            )
            Text(
                text = stringResource(id = PassengerStringIds.adultPassengerDescription),
                style = TextStyles.mobileTextDescriptionNormal(),
                color = ThemeAccess.colors.textSecondary,
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Disabling is driven only by isDecreaseEnabled, and the count is never checked here,
            // so the caller must turn this off at its minimum.
            buttonIconSecondarySmall(
                icon = SharedHolder.MinusOutlined16,
                enabled = isDecreaseEnabled,
            ) {
                // Passes the count as currently shown, not count minus one. For a count of 2 the
                // callback receives 2, and the caller must produce 1.
                onAdultPassengerDecrease(count)
            }
            // Horizontal padding keeps the number apart from both buttons.
            Text(
                text = count.toString(),
                modifier = Modifier.padding(horizontal = Spacing.medium),
                style = TextStyles.componentsMobileInputTextMediumDefault(),
                color = ThemeAccess.colors.textPrimary,
                textAlign = TextAlign.Center,
            )
            buttonIconSecondarySmall(
                icon = SharedHolder.PlusOutlined16,
                enabled = isIncreaseEnabled,
            ) {
                // Also passes the current count, so for a count of 2 the caller must produce 3.
                onAdultPassengerIncrease(count)
            }
        }
    }
}
