package app.additions.meal

import ancillary4.ProductOffer

sealed interface MealEvent {

    object Continue : MealEvent

    object Cancel : MealEvent

    object Skip : MealEvent

    /**
     * segmentId and passengerIndex together address one passenger's entry on one segment.
     */
    data class OnAddClicked(
        val segmentId: String,
        val passengerIndex: Int,
    ) : MealEvent

    data class OnRemoveMealClick(
        val segmentId: String,
        val passengerIndex: Int,
        val removedMealToken: ProductOffer.OfferId,
    ) : MealEvent

    /**
     * preSelectedMealToken is nullable, while selectedMealToken is always present.
     */
    data class OnMealSelected(
        val segmentId: String,
        val passengerIndex: Int,
        val preSelectedMealToken: ProductOffer.OfferId?,
        val selectedMealToken: ProductOffer.OfferId,
    ) : MealEvent

    object Done : MealEvent

    object Dismiss : MealEvent
}
