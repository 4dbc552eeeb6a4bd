/*
 * Adapter that reports a picker close as FilterEvent.PickerCloseClick, passing the given filter id
 * and category through unchanged.
 */
package app.filter2

internal class ItemSelectedHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, FilterCategoryType) -> Unit {
    override fun invoke(id: FilterId, category: FilterCategoryType): Unit =
        onItemSelected(id, category)

    private fun onItemSelected(id: FilterId, category: FilterCategoryType) {
        onTriggerEvent(
            FilterEvent.PickerCloseClick(
                filterId = id,
                categoryType = category
            )
        )
    }
}
