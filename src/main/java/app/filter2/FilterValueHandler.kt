/*
 * Adapter that turns a (filter id, start, end) slider callback into
 * FilterEvent.OnSliderTimeChange; start and the nullable end are forwarded unchanged, with no
 * ordering or range check.
 */
package app.filter2

internal class FilterValueHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, Float, Float?) -> Unit {
    override fun invoke(filterId: FilterId, timeStart: Float, timeEnd: Float?): Unit =
        onFilterValue(filterId, timeStart, timeEnd)

    private fun onFilterValue(filterId: FilterId, timeStart: Float, timeEnd: Float?) {
        onTriggerEvent(
            FilterEvent.OnSliderTimeChange(
                filterId = filterId,
                timeStart = timeStart,
                timeEnd = timeEnd
            )
        )
    }
}
