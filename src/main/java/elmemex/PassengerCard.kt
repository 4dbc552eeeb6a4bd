package elmemex

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ancillary4.ProductOffer.OfferId
import app.additions.meal.PassengerWithSelectedMeals
import app.common.holder.SharedHolder
import app.designsystem.button.ButtonIconSecondarySmall
import app.icons.PlusOutlined16
import app.theme.TextStyles

/** One passenger of a segment: the meals chosen for them and a button to add one more. */
@Composable
internal fun PassengerCard(
    passenger: PassengerWithSelectedMeals,
    isFreeMealAvailable: Boolean,
    maxMealsCountPerPassenger: Int,
    onSelectMealClick: (OfferId) -> Unit,
    onRemoveMealClick: (OfferId) -> Unit,
    onAddMealClick: () -> Unit,
) {
    Column {
        Text(passenger.fullName, style = TextStyles.mobileTextMediumNormal())
        passenger.selectedMeals.forEach { meal ->
            Text(meal.name, modifier = Modifier.clickable { onSelectMealClick(meal.id) })
            // A free meal has no price to show; it can still be removed.
            renderPassengerMealRemoval(if (isFreeMealAvailable) "" else meal.priceText) { onRemoveMealClick(meal.id) }
        }
        if (passenger.selectedMeals.size < maxMealsCountPerPassenger && passenger.availableMeals.isNotEmpty()) {
            ButtonIconSecondarySmall(icon = SharedHolder.PlusOutlined16, onClick = onAddMealClick)
        }
    }
}
