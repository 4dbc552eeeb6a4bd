/*
 * Renders one row for a chosen non-adult passenger: a label made of a prefix string and an age
 * phrase, plus a trash button that hands the same age back to the caller's removal callback.
 * getPassengerAgeText builds the age phrase. It uses a dedicated string for age 0 and a quantity
 * plural for other ages, and the age sheet reuses it.
 */
package passengers.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.common.holder.SharedHolder
import app.designsystem.ThemeAccess
import app.designsystem.button.ButtonIconSecondarySmall as buttonIconSecondarySmall
import app.icons.TrashOutlined16
import app.resid.PassengerStringIds
import app.resid.StringIds
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun AddedPassengerItem(
    age: Int,
    removeNotAdultPassenger: (Int) -> Unit,
) {
    // The prefix and the age phrase are joined by a single space, and both are resolved at
    // composition in the current locale.
    val text = "${stringResource(PassengerStringIds.passengerPrefix)} ${getPassengerAgeText(age)}"
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = Spacing.contentPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = text,
            style = TextStyles.componentsMobileInputTextMediumDefault(),
            color = ThemeAccess.colors.textColor,
            textAlign = TextAlign.Center,
        )
        buttonIconSecondarySmall(
            icon = SharedHolder.TrashOutlined16,
            onClick = {
                removeNotAdultPassenger(age)
            },
        )
    }
}

@Composable
fun getPassengerAgeText(
    age: Int,
): String {
    // For example, age 3 calls pluralStringResource with quantity 3 and 3 as the format argument.
    return if (age == 0) {
        stringResource(PassengerStringIds.zeroAge)
    } else {
        pluralStringResource(StringIds.secondId, age, age)
    }
}
