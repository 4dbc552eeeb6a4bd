/*
 * Compose card with two full-width text rows, the cabin and then the seat, each calling its own
 * handler when tapped.
 */
package app.ui.card

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A card with the chosen cabin and seat, one row each; tapping a row calls its handler.
 */
@Composable
fun SelectionCard(
    cabinValue: String,
    seatValue: String,
    onCabinClick: () -> Unit,
    onSeatClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column {
            // clickable comes before padding, so the 16dp padding is part of the tap area of the
            // row.
            Text(text = cabinValue, modifier = Modifier.fillMaxWidth().clickable(onClick = onCabinClick).padding(16.dp))
            Text(text = seatValue, modifier = Modifier.fillMaxWidth().clickable(onClick = onSeatClick).padding(16.dp))
        }
    }
}
