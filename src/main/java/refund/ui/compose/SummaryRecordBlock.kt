/*
 * Draws a vertical summary: a direction heading, then the RecordTitle row built from date, fare
 * and icon, then an optional list of passenger lines. Each passenger gets its own dash-prefixed
 * text line padded above it.
 */
package refund.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import app.designsystem.KpbThemeAccess
import app.theme.Spacing
import app.theme.TextStyles

@Composable
fun SummaryRecordBlock(
    direction: String,
    date: String,
    fare: String,
    passengers: List<String>? = null,
    iconRes: Int
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = "$direction",
            color = KpbThemeAccess.colors.textSecondary,
            style = TextStyles.mobileTextLargeBold(),
            modifier = Modifier.padding(bottom = Spacing.small)
        )

        RecordTitle(date, fare, iconRes)

        // A null list and an empty list both leave nothing below the title.
        if (passengers != null) {
            PassengerNameBlock(passengers)
        }
    }
}

@Composable
private fun PassengerName(name: String) {
    Text(
        modifier = Modifier.padding(top = Spacing.medium),
        text = buildAnnotatedString {
            // The em dash and a space go before the name, so a name N renders as "— N".
            append("\u2014 ")
            append(name)
        },
        style = TextStyles.mobileTextMediumNormal(),
        color = KpbThemeAccess.colors.textSecondary
    )
}

@Composable
private fun PassengerNameBlock(passengers: List<String>) {
    // Lines follow list order, and a duplicate name renders twice.
    for (p in passengers) {
        PassengerName(p)
    }
}
