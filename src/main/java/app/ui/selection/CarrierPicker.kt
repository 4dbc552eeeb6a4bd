/*
 * Shows a bottom sheet for multi-selecting carriers, built from a selection state that maps
 * carrier codes to checked flags. Each entry becomes a named item, and entries that start checked
 * are also gathered as the initial selection. The list is sorted by name under a header that
 * starts checked. On submit, the header is dropped from the returned elements, and the remaining
 * carrier codes are passed to the caller's callback.
 */
package app.ui.selection

import android.app.Activity
import android.widget.ImageView
import app.carriers.CarrierSelection
import app.resources5.Strings
import app.transport.codes.CarrierCode
import bottomsheet.list.HeaderMultiSelectListSheetBehavior
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import filterdialog.FilterDialogElement
import filterdialog.FilterDialogHeader
import filterdialog.FilterDialogItem
import ui.avia.loadAirlineLogo

fun Activity.showCarrierPicker(
    state: CarrierSelection,
    onCarriersSelected: (Collection<CarrierCode>) -> Unit,
) {
    // Filled as a side effect of the mapping below. Because the sequence is lazy, it is complete
    // only after toList() runs, which happens before it is handed to the sheet behavior.
    val selectedItems = mutableListOf<FilterDialogElement<CarrierCode>>()
    val items = state.carriers
        .asSequence()
        .map { (code, value) ->
            val codeValue = code.value
            val gate = value
            // A carrier with no info entry gets an empty name, so it sorts ahead of every named
            // carrier.
            val carrierName = state.carrierInfos[code]?.name.orEmpty()
            val element = FilterDialogItem(
                data = CarrierCode(codeValue),
                name = carrierName,
                isChecked = gate
            )
            if (element.isChecked) {
                selectedItems.add(element)
            }
            return@map element
        }.sortedWith { a, b ->
            compareValues(a.name, b.name)
        }.toList()
    val builder = BottomSheetPopup.Builder(this)
    builder.title = getString(Strings.carriers_screen_header)
    builder.cancelText = getString(Strings.carriers_header_button_cancel)
    builder.submitText = getString(android.R.string.ok)

    val dialogHeaderTitle = getString(Strings.carriers_popular)
    val headerItem = FilterDialogHeader<CarrierCode>(
        name = dialogHeaderTitle,
        isChecked = true,
    )

    val itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<FilterDialogElement<CarrierCode>> {

        override fun getCaption(item: FilterDialogElement<CarrierCode>): String {
            // The header has no caption, while carrier rows show the code's airlinePrefix().
            return when (item) {
                is FilterDialogHeader -> ""
                is FilterDialogItem -> {
                    val code = item.data.value
                    return CarrierCode(code).airlinePrefix()
                }
            }
        }

        override fun bindStartImage(item: FilterDialogElement<CarrierCode>, imageView: ImageView): Boolean {
            // Only carrier rows get a logo loaded into the given view and return true; the header
            // returns false.
            return when (item) {
                is FilterDialogHeader -> false
                is FilterDialogItem -> {
                    val context = imageView.context
                    context.loadAirlineLogo(
                        airlineCode = item.data.value,
                        imageView = imageView
                    )
                    true
                }
            }
        }

        override fun getTitle(item: FilterDialogElement<CarrierCode>): String {
            return item.name
        }
    }
    // filterIsInstance drops the header element, so the callback receives only carrier codes, each
    // rebuilt as a new CarrierCode.
    val submitCallback: (items: List<FilterDialogElement<CarrierCode>>) -> Unit = { resultItems ->
        val selectedCodes = resultItems
            .filterIsInstance<FilterDialogItem<CarrierCode>>()
            .map { item ->
                CarrierCode(item.data.value)
            }
        onCarriersSelected(selectedCodes)
    }
    builder.contentProvider = HeaderMultiSelectListSheetBehavior(
        items = items,
        headerItem = headerItem,
        itemViewAdapter = itemViewAdapter,
        initialSelectedItems = selectedItems,
        onItemsSubmit = submitCallback,
    )
    val popup = builder.build()
    popup.show()
}
