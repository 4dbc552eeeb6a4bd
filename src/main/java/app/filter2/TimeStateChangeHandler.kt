package app.filter2

internal class TimeStateChangeHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterCategoryType, ClosedFloatingPointRange<Float>, TripSliderState) -> Unit {
    override fun invoke(
        category: FilterCategoryType,
        time: ClosedFloatingPointRange<Float>,
        state: TripSliderState
    ): Unit = onTimeStateChanged(category, time, state)

    /**
     * Unlike the other slider handlers this carries no filter id. The category, ClosedFloatingPointRange range and
     * slider state go into TripSliderChange untouched.
     */
    private fun onTimeStateChanged(
        category: FilterCategoryType,
        time: ClosedFloatingPointRange<Float>,
        state: TripSliderState
    ) {
        onTriggerEvent(
            FilterEvent.TripSliderChange(
                categoryType = category,
                time = time,
                state = state
            )
        )
    }
}
