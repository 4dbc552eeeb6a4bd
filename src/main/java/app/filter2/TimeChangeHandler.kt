package app.filter2

internal class TimeChangeHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, FilterCategoryType, ClosedFloatingPointRange<Float>) -> Unit {
    override fun invoke(
        id: FilterId,
        category: FilterCategoryType,
        time: ClosedFloatingPointRange<Float>
    ): Unit = onTimeRange(id, category, time)

    /**
     * The ClosedFloatingPointRange range goes into TransferDurationSliderChange as it is. Neither its order nor its
     * bounds are checked here.
     */
    private fun onTimeRange(
        id: FilterId,
        category: FilterCategoryType,
        time: ClosedFloatingPointRange<Float>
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
