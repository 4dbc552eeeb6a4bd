/*
 * Shows a bottom sheet for multi-selecting transport kinds. A default entry point supplies fixed
 * strings, and a second variant takes the sheet title and header text as resource ids. Entries map
 * nullable transport codes to checked flags. A null code becomes an entry labelled with the
 * generic other-transport string and carries null through to the callback. Rows show only a title,
 * with no caption or image.
 */
package app.ui.selection

import android.app.Activity
import android.widget.ImageView
import androidx.annotation.StringRes
import app.carriers.TransportSelection
import app.resources5.Strings
import bottomsheet.list.HeaderMultiSelectListSheetBehavior
import bottomsheet.list.ListSheetBehavior
import bottomsheet.popup.BottomSheetPopup
import filterdialog.FilterDialogElement
import filterdialog.FilterDialogHeader
import filterdialog.FilterDialogItem
import value.types.TransportCode

fun Activity.showTransportPicker(
    state: TransportSelection,
    onTransportSelected: (Collection<TransportCode?>) -> Unit,
) {
    showTransportPickerWithTitles(
        state = state,
        titleRes = Strings.transport_screen_header,
        headerRes = Strings.transport_popular,
        onTransportSelected = onTransportSelected,
    )
}

fun Activity.showTransportPickerWithTitles(
    state: TransportSelection,
    @StringRes titleRes: Int,
    @StringRes headerRes: Int,
    onTransportSelected: (Collection<TransportCode?>) -> Unit,
) {
    // Collected during the lazy mapping below, so it is filled once toList() runs and before it
    // reaches the sheet behavior.
    val selectedItems = mutableListOf<FilterDialogElement<TransportCode?>>()
    val items = state.transports
        .asSequence()
        .map { (code, value) ->
            val codeValue = code?.code
            val gate = value
            // A known code takes its name from transportsInfos, or an empty name when no info
            // exists. Only a null code falls through to the run branch.
            val transportName = codeValue?.let {
                val key = TransportCode(it)
                val transportInfo = state.transportsInfos[key]
                val name = transportInfo?.name
                name.orEmpty()
            } ?: run {
                getString(Strings.transport_popular_other)
            }
            val element = FilterDialogItem(
                data = codeValue?.let { value ->
                    TransportCode(value)
                },
                name = transportName,
                isChecked = gate
            )
            if (element.isChecked) {
                selectedItems.add(element)
            }
            return@map element
        }.sortedWith { a, b ->
            val aName = a.data?.code?.let { data ->
                TransportCode(data).code
                a.name
            }.orEmpty()
            val bName = b.data?.code?.let { data ->
                TransportCode(data).code
                b.name
            }.orEmpty()
            compareValues(aName, bName)
        }.toList()
    val builder = BottomSheetPopup.Builder(this)
    builder.title = getString(titleRes)
    builder.cancelText = getString(Strings.carriers_header_button_cancel)
    builder.submitText = getString(android.R.string.ok)

    val title = getString(headerRes)
    val headerItem = FilterDialogHeader<TransportCode?>(
        name = title,
        isChecked = true,
    )

    val itemViewAdapter = object : ListSheetBehavior.ItemViewAdapter<FilterDialogElement<TransportCode?>> {

        override fun getCaption(item: FilterDialogElement<TransportCode?>): String {
            return ""
        }

        override fun bindStartImage(item: FilterDialogElement<TransportCode?>, imageView: ImageView): Boolean {
            return false
        }

        override fun getTitle(item: FilterDialogElement<TransportCode?>): String {
            return item.name
        }
    }
    // The header is filtered out. A null-code entry contributes null to the result, which is why
    // the callback accepts nullable codes.
    val submitCallback: (items: List<FilterDialogElement<TransportCode?>>) -> Unit = { resultItems ->
        val selectedCodes = resultItems
            .filterIsInstance<FilterDialogItem<TransportCode?>>()
            .map { item ->
                item.data?.code?.let { data -> TransportCode(data) }
            }
        onTransportSelected(selectedCodes)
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
