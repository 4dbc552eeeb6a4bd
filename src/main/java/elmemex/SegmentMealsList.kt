/*
 * Lists a segment's meals in a lazy column and marks the meal whose id matches the selected offer;
 * taps go to onMealClick.
 */
package elmemex

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.additions.meal.Meal
import app.theme.Spacing
import ancillary4.ProductOffer

@Composable
internal fun renderSegmentMeals(
  meals: List<Meal>,
  selectedOfferId: ProductOffer.OfferId?,
  onMealClick: (ProductOffer.OfferId) -> Unit,
  modifier: Modifier = Modifier
) {
  // LazyColumn needs unique keys, so identical Meal entries are dropped before being keyed by id.
  val items = meals.distinct()
  LazyColumn(
    modifier = modifier.padding(bottom = Spacing.listBottomPadding()),
  ) {
    items(items, key = { meal -> meal.id }) {
      renderMealItem(it, it.id == selectedOfferId, onMealClick)
    }
  }
}
