package elmemex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ancillary4.ProductOffer.OfferId
import app.additions.meal.Meal
import app.theme.Spacing

/** One row of the meal list: a radio mark, the meal's name and its price; a tap picks it. */
@Composable
internal fun renderMealItem(meal: Meal, isSelected: Boolean, onMealClick: (OfferId) -> Unit) {
    Row(
        modifier = Modifier.clickable { onMealClick(meal.id) }.padding(Spacing.contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(selected = isSelected, onClick = null)
        Text(meal.name, modifier = Modifier.weight(1f))
        Text(meal.priceText)
    }
}
