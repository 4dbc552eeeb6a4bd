/*
 * Adapter for the one-way travel slider that turns each single Float value, with its filter id and
 * category, into FilterEvent.OnOneWayTravelSliderChange, unrounded and unchecked.
 */
package app.filter2

internal class SliderChangeHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, FilterCategoryType, Float) -> Unit {
    override fun invoke(id: FilterId, category: FilterCategoryType, time: Float): Unit =
        onSliderValue(id, category, time)

    private fun onSliderValue(id: FilterId, category: FilterCategoryType, time: Float) {
        onTriggerEvent(
            FilterEvent.OnOneWayTravelSliderChange(
                filterId = id,
                categoryType = category,
                time = time
            )
        )
    }
}
