/*
 * Fills a selector dialog's list with cabin or place strings and sends the chosen index to the
 * presenter. initSelector hands everything to bindSelector, which stops early when getUI yields
 * null. Otherwise bindSelector sets the title, builds the adapter and preselects a position.
 * Clicking an item calls selectRow or selectColumn on the presenter and then dismisses the dialog.
 */
package raltevik

import app.lists.ui.SingleSelectionDelegate
import booking.flow2.ArrayIds
import booking.flow2.InsuranceStrings
import ru.zenvinex.mainflow.databinding.ZendaRioSelectorLayoutBinding

object SelectorInitializer {

    fun initSelector(
        dialog: ZendaRioSelectorDialog,
        getUI: () -> ZendaRioSelectorLayoutBinding?,
        viewModel: SeatSelectionPresenter,
        selectorType: SelectorType,
        selectedItemOrdinal: Int?
    ) {
        bindSelector(dialog, getUI, viewModel, selectorType, selectedItemOrdinal)
    }

    private fun bindSelector(
        dialog: ZendaRioSelectorDialog,
        getUI: () -> ZendaRioSelectorLayoutBinding?,
        viewModel: SeatSelectionPresenter,
        selectorType: SelectorType,
        selectedItemOrdinal: Int?
    ) {
        // A null binding leaves the dialog untouched: no title, adapter or selection is set.
        val ui = getUI() ?: return
        ui.apply {
            val strings = when (selectorType) {
                SelectorType.CABIN -> ArrayIds.CABIN_ITEMS
                SelectorType.PLACE -> ArrayIds.PLACE_ITEMS
            }
            emptyText.setText(
                when (selectorType) {
                    SelectorType.CABIN -> InsuranceStrings.CABIN_SELECTOR_TITLE
                    SelectorType.PLACE -> InsuranceStrings.PLACE_SELECTOR_TITLE
                }
            )
            // Dropping the first array entry means list position 0 shows the array's second
            // string.
            val items = dialog.resources
                .getStringArray(strings)
                .drop(1)
            optionsList.adapter =
                SelectableStringAdapter(
                    items,
                    { onItemClicked(selectorType, viewModel, dialog, it) },
                    object : SingleSelectionDelegate.ItemViewAdapter<String> {
                        override fun getTitle(item: String): String = item
                    }
                ).apply {
                    // A null ordinal preselects position 0. Otherwise the 1-based ordinal is
                    // shifted down by one, so ordinal 3 selects position 2.
                    selectPosition(if (selectedItemOrdinal != null) selectedItemOrdinal - 1 else 0) //row starts with 1
                }
        }
    }

    private fun onItemClicked(
        selectorType: SelectorType,
        viewModel: SeatSelectionPresenter,
        dialog: ZendaRioSelectorDialog,
        i: Int
    ) {
        selectItem(selectorType, viewModel, dialog, i)
    }

    private fun selectItem(
        selectorType: SelectorType,
        viewModel: SeatSelectionPresenter,
        dialog: ZendaRioSelectorDialog,
        i: Int
    ) {
        // The selector type decides which presenter method receives the clicked index.
        when (selectorType) {
            SelectorType.CABIN -> viewModel.selectRow(i)
            SelectorType.PLACE -> viewModel.selectColumn(i)
        }
        // Dismissing after the presenter call closes the selector once the choice has been handed
        // over.
        dialog.dismiss()
    }
}
