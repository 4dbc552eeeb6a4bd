/*
 * Puts the segment's meal list in a modal bottom sheet. renderSegmentMeals draws the list, and it
 * gets the current choice and the selection callback exactly as the caller passed them.
 */
package elmemex

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import ancillary4.ProductOffer.OfferId
import app.additions.meal.Meal

/** The sheet listing the meals a passenger can pick on one segment. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MealListBottomSheet(
    meals: List<Meal>,
    selectedMealToken: OfferId?,
    onMealSelected: (OfferId) -> Unit,
    onDismissRequest: () -> Unit,
) {
    ModalBottomSheet(onDismissRequest = onDismissRequest) {
        renderSegmentMeals(meals, selectedMealToken, onMealSelected)
    }
}
