package app.filter2

import rg.f_2

internal class TimeStateChangeHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterCategoryType, f_2<Float>, TripSliderState) -> Unit {
    override fun invoke(
        category: FilterCategoryType,
        time: f_2<Float>,
        state: TripSliderState
    ): Unit = onTimeStateChanged(category, time, state)

    /**
     * Unlike the other slider handlers this carries no filter id. The category, f_2 range and
     * slider state go into TripSliderChange untouched.
     */
    private fun onTimeStateChanged(
        category: FilterCategoryType,
        time: f_2<Float>,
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
