/*
 * Adapter from the checkbox callback to FilterEvent.OnCheckboxChange that copies the id, the
 * category and the optional Text unchanged; it holds no state, so one instance serves every
 * checkbox.
 */
package app.filter2

import app.core.text.Text

internal class ItemDetailHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
) : (FilterId, FilterCategoryType, Text?) -> Unit {
    override fun invoke(
        id: FilterId,
        category: FilterCategoryType,
        text: Text?
    ): Unit = onItemDetail(id, category, text)

    private fun onItemDetail(id: FilterId, category: FilterCategoryType, text: Text?) {
        onTriggerEvent(
            FilterEvent.OnCheckboxChange(
                filterId = id,
                categoryType = category,
                text = text
            )
        )
    }
}
