/*
 * Save callback for the option sheet. It forwards the filter id, the category, the chosen elements
 * and the title as FilterEvent.OnSaveClick, then hides the sheet through the visibility flag it
 * shares with the screen.
 */
package app.filter2

import androidx.compose.runtime.MutableState

internal class SelectionConfirmHandler(
    private val onTriggerEvent: (FilterEvent) -> Unit,
    private val flag: MutableState<Boolean>,
) : (FilterId, FilterCategoryType, List<OptionElement>, String) -> Unit {
    override fun invoke(
        id: FilterId,
        categoryType: FilterCategoryType,
        selectedElements: List<OptionElement>,
        title: String
    ): Unit = onSelectionConfirmed(id, categoryType, selectedElements, title)

    private fun onSelectionConfirmed(
        id: FilterId,
        categoryType: FilterCategoryType,
        selectedElements: List<OptionElement>,
        title: String
    ) {
        onTriggerEvent(
            FilterEvent.OnSaveClick(
                filterId = id,
                categoryType = categoryType,
                selectedElements = selectedElements,
                title = title
            )
        )
        // The flag is cleared only after the event is sent, so if onTriggerEvent throws, the sheet
        // stays visible.
        flag.value = false
    }
}
