package app.filter2

import rg.f_2

internal class TimeChangeHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, FilterCategoryType, f_2<Float>) -> Unit {
    override fun invoke(
        id: FilterId,
        category: FilterCategoryType,
        time: f_2<Float>
    ): Unit = onTimeRange(id, category, time)

    /**
     * The f_2 range goes into TransferDurationSliderChange as it is. Neither its order nor its
     * bounds are checked here.
     */
    private fun onTimeRange(
        id: FilterId,
        category: FilterCategoryType,
        time: f_2<Float>
    ) {
        onTriggerEvent(
            FilterEvent.TransferDurationSliderChange(
                filterId = id,
                categoryType = category,
                time = time
            )
        )
    }
}
