/*
 * User actions that the meal screen passes to the view model's onEvent. Per-passenger events
 * identify their target by segment id plus passenger index.
 */
package app.additions.meal

import ancillary4.ProductOffer

sealed interface MealEvent {

    object Continue : MealEvent

    object Cancel : MealEvent

    object Skip : MealEvent

    data class AddClicked(
        val segmentId: String,
        val passengerIndex: Int,
    ) : MealEvent

    /**
     * The removed meal token is nullable, so a removal may carry no offer id.
     */
    data class RemoveMealClick(
        val segmentId: String,
        val passengerIndex: Int,
        val removedMealToken: ProductOffer.OfferId?,
    ) : MealEvent

    data class MealSelected(
        val segmentId: String,
        val passengerIndex: Int,
        val preSelectedMealToken: ProductOffer.OfferId?,
        val selectedMealToken: ProductOffer.OfferId,
    ) : MealEvent

    object Done : MealEvent

    object Dismiss : MealEvent
}
